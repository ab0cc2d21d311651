/*
 * Defines a protobuf enum of eight recognized viewport event kinds, plus an Unrecognized wrapper
 * for any other wire number. Apart from 0, the wire values are single bits (1, 2, 4 up to 64),
 * while index counts 0 to 7 in declaration order. fromValue turns a number into its case object or
 * into Unrecognized, and values lists the recognized cases. The is-predicates let callers test for
 * a kind without pattern matching. The descriptors tie the enum to the enum at position 3 of
 * OmegaEditProto.
 */
package peldavex

/**
 * value is the number written to and read from the wire; for Unrecognized it is whatever number
 * arrived, so it can be any Int, negatives included.
 */
sealed abstract class ViewportEventKind(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
    type EnumType = ViewportEventKind
    /**
     * All predicates default to false; each case object overrides exactly one.
     */
    def isViewportEvtUndefined: _root_.scala.Boolean = false
    def isViewportEvtCreate: _root_.scala.Boolean = false
    def isViewportEvtEdit: _root_.scala.Boolean = false
    def isViewportEvtUndo: _root_.scala.Boolean = false
    def isViewportEvtClear: _root_.scala.Boolean = false
    def isViewportEvtTransform: _root_.scala.Boolean = false
    def isViewportEvtModify: _root_.scala.Boolean = false
    def isViewportEvtChanges: _root_.scala.Boolean = false
    /**
     * Returns the companion object below, so generic ScalaPB code can reach fromValue and values
     * through any instance.
     */
    def companion: _root_.scalapb.GeneratedEnumCompanion[ViewportEventKind] = ViewportEventKind
    /**
     * Every case except Unrecognized mixes in Recognized, so the cast holds whenever
     * isUnrecognized is false.
     */
    final def asRecognized: _root_.scala.Option[peldavex.ViewportEventKind.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[peldavex.ViewportEventKind.Recognized])
}

object ViewportEventKind extends _root_.scalapb.GeneratedEnumCompanion[ViewportEventKind] {
  sealed trait Recognized extends ViewportEventKind
  /**
   * Declared implicit so that code needing a GeneratedEnumCompanion[ViewportEventKind] finds this
   * object without it being passed explicitly.
   */
  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[ViewportEventKind] = this
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_UNDEFINED extends ViewportEventKind(0) with ViewportEventKind.Recognized {
    /**
     * Index and value are both 0 here, and 0 is the proto3 default for an unset enum field, so an
     * absent field reads as this case.
     */
    val index = 0
    val name = "VIEWPORT_EVT_UNDEFINED"
    override def isViewportEvtUndefined: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_CREATE extends ViewportEventKind(1) with ViewportEventKind.Recognized {
    val index = 1
    val name = "VIEWPORT_EVT_CREATE"
    override def isViewportEvtCreate: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_EDIT extends ViewportEventKind(2) with ViewportEventKind.Recognized {
    val index = 2
    val name = "VIEWPORT_EVT_EDIT"
    override def isViewportEvtEdit: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_UNDO extends ViewportEventKind(4) with ViewportEventKind.Recognized {
    /**
     * Index and value diverge from here on: UNDO encodes as 4 but sits at index 3. Use index for
     * positions in values and value for wire encoding.
     */
    val index = 3
    val name = "VIEWPORT_EVT_UNDO"
    override def isViewportEvtUndo: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_CLEAR extends ViewportEventKind(8) with ViewportEventKind.Recognized {
    val index = 4
    val name = "VIEWPORT_EVT_CLEAR"
    override def isViewportEvtClear: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_TRANSFORM extends ViewportEventKind(16) with ViewportEventKind.Recognized {
    val index = 5
    val name = "VIEWPORT_EVT_TRANSFORM"
    override def isViewportEvtTransform: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_MODIFY extends ViewportEventKind(32) with ViewportEventKind.Recognized {
    val index = 6
    val name = "VIEWPORT_EVT_MODIFY"
    override def isViewportEvtModify: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object VIEWPORT_EVT_CHANGES extends ViewportEventKind(64) with ViewportEventKind.Recognized {
    /**
     * CHANGES is bit 6 on the wire (64) but position 7 in values.
     */
    val index = 7
    val name = "VIEWPORT_EVT_CHANGES"
    override def isViewportEvtChanges: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends ViewportEventKind(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum
  
  /**
   * Ordered by index, so values(i).index == i; the order must match the index fields.
   */
  lazy val values: scala.collection.immutable.Seq[ViewportEventKind.Recognized] = scala.collection.immutable.Seq(VIEWPORT_EVT_UNDEFINED, VIEWPORT_EVT_CREATE, VIEWPORT_EVT_EDIT, VIEWPORT_EVT_UNDO, VIEWPORT_EVT_CLEAR, VIEWPORT_EVT_TRANSFORM, VIEWPORT_EVT_MODIFY, VIEWPORT_EVT_CHANGES)
  /**
   * Only exact single-flag numbers match. A combined value such as 3 (CREATE plus EDIT) becomes
   * Unrecognized(3) rather than either kind, so test bits on .value for combinations.
   */
  def fromValue(__value: _root_.scala.Int): ViewportEventKind = __value match {
    case 0 => VIEWPORT_EVT_UNDEFINED
    case 1 => VIEWPORT_EVT_CREATE
    case 2 => VIEWPORT_EVT_EDIT
    case 4 => VIEWPORT_EVT_UNDO
    case 8 => VIEWPORT_EVT_CLEAR
    case 16 => VIEWPORT_EVT_TRANSFORM
    case 32 => VIEWPORT_EVT_MODIFY
    case 64 => VIEWPORT_EVT_CHANGES
    // Any other Int, including negatives and combinations of flags, lands here instead of
    // throwing.
    case __other => Unrecognized(__other)
  }
  /**
   * Position 3 among the file's enum types; it must agree with scalaDescriptor below.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = OmegaEditProto.javaDescriptor.getEnumTypes().get(3)
  /**
   * Scala-side counterpart of javaDescriptor, read from OmegaEditProto's scalaDescriptor at the
   * same position 3.
   */
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = OmegaEditProto.scalaDescriptor.enums(3)
}
