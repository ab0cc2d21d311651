/*
 * Defines the session event kinds as a ScalaPB protobuf enum, mapping wire integers to case
 * objects and back. Each recognized kind is a case object that carries its wire value, its
 * position in `values` and its name, and overrides exactly one `is…` predicate to true. Decoding
 * goes through `fromValue`, which returns `Unrecognized` for any integer not listed rather than
 * failing. The descriptors tie the enum to the third enum type of the `OmegaEditProto` file
 * descriptor.
 */
package peldavex

/**
 * `value` is the integer written on the wire; it is not the same as the per-object `index`.
 */
sealed abstract class SessionEventKind(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
  type EnumType = SessionEventKind
  /**
   * Every predicate defaults to false here, so each case object answers true only for its own kind
   * and `Unrecognized` answers false to all of them.
   */
  def isSessionEvtUndefined: _root_.scala.Boolean = false
  def isSessionEvtCreate: _root_.scala.Boolean = false
  def isSessionEvtEdit: _root_.scala.Boolean = false
  def isSessionEvtUndo: _root_.scala.Boolean = false
  def isSessionEvtClear: _root_.scala.Boolean = false
  def isSessionEvtTransform: _root_.scala.Boolean = false
  def isSessionEvtCreateCheckpoint: _root_.scala.Boolean = false
  def isSessionEvtDestroyCheckpoint: _root_.scala.Boolean = false
  def isSessionEvtSave: _root_.scala.Boolean = false
  def isSessionEvtChangesPaused: _root_.scala.Boolean = false
  def isSessionEvtChangesResumed: _root_.scala.Boolean = false
  def isSessionEvtCreateViewport: _root_.scala.Boolean = false
  def isSessionEvtDestroyViewport: _root_.scala.Boolean = false
  def companion: _root_.scalapb.GeneratedEnumCompanion[SessionEventKind] = peldavex.SessionEventKind
  /**
   * The cast cannot fail, because only `Unrecognized` reports `isUnrecognized` and every other
   * subclass mixes in `Recognized`.
   */
  final def asRecognized: _root_.scala.Option[peldavex.SessionEventKind.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[peldavex.SessionEventKind.Recognized])
}

object SessionEventKind extends _root_.scalapb.GeneratedEnumCompanion[SessionEventKind] {
  /**
   * Marks the listed kinds so callers can match exhaustively on known values once `asRecognized`
   * has filtered out `Unrecognized`.
   */
  sealed trait Recognized extends SessionEventKind
  /**
   * Lets generic ScalaPB code find this companion implicitly when it reads or writes the enum.
   */
  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[SessionEventKind] = this
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_UNDEFINED extends SessionEventKind(0) with SessionEventKind.Recognized {
    val index = 0
    val name = "SESSION_EVT_UNDEFINED"
    override def isSessionEvtUndefined: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_CREATE extends SessionEventKind(1) with SessionEventKind.Recognized {
    val index = 1
    val name = "SESSION_EVT_CREATE"
    override def isSessionEvtCreate: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_EDIT extends SessionEventKind(2) with SessionEventKind.Recognized {
    val index = 2
    val name = "SESSION_EVT_EDIT"
    override def isSessionEvtEdit: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_UNDO extends SessionEventKind(4) with SessionEventKind.Recognized {
    /**
     * From this kind on, `index` and the wire value diverge: `index` counts positions (3) while
     * the value doubles (4), so the two are not interchangeable.
     */
    val index = 3
    val name = "SESSION_EVT_UNDO"
    override def isSessionEvtUndo: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_CLEAR extends SessionEventKind(8) with SessionEventKind.Recognized {
    val index = 4
    val name = "SESSION_EVT_CLEAR"
    override def isSessionEvtClear: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_TRANSFORM extends SessionEventKind(16) with SessionEventKind.Recognized {
    val index = 5
    val name = "SESSION_EVT_TRANSFORM"
    override def isSessionEvtTransform: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_CREATE_CHECKPOINT extends SessionEventKind(32) with SessionEventKind.Recognized {
    val index = 6
    val name = "SESSION_EVT_CREATE_CHECKPOINT"
    override def isSessionEvtCreateCheckpoint: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_DESTROY_CHECKPOINT extends SessionEventKind(64) with SessionEventKind.Recognized {
    val index = 7
    val name = "SESSION_EVT_DESTROY_CHECKPOINT"
    override def isSessionEvtDestroyCheckpoint: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_SAVE extends SessionEventKind(128) with SessionEventKind.Recognized {
    val index = 8
    val name = "SESSION_EVT_SAVE"
    override def isSessionEvtSave: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_CHANGES_PAUSED extends SessionEventKind(256) with SessionEventKind.Recognized {
    val index = 9
    val name = "SESSION_EVT_CHANGES_PAUSED"
    override def isSessionEvtChangesPaused: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_CHANGES_RESUMED extends SessionEventKind(512) with SessionEventKind.Recognized {
    val index = 10
    val name = "SESSION_EVT_CHANGES_RESUMED"
    override def isSessionEvtChangesResumed: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_CREATE_VIEWPORT extends SessionEventKind(1024) with SessionEventKind.Recognized {
    val index = 11
    val name = "SESSION_EVT_CREATE_VIEWPORT"
    override def isSessionEvtCreateViewport: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SESSION_EVT_DESTROY_VIEWPORT extends SessionEventKind(2048) with SessionEventKind.Recognized {
    val index = 12
    val name = "SESSION_EVT_DESTROY_VIEWPORT"
    override def isSessionEvtDestroyViewport: _root_.scala.Boolean = true
  }
  
  /**
   * Keeps the raw integer, so an unknown value read from the wire is written back unchanged.
   */
  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends SessionEventKind(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum
  
  /**
   * The order here matches each object's `index`, from 0 for `SESSION_EVT_UNDEFINED` to 12 for
   * `SESSION_EVT_DESTROY_VIEWPORT`.
   */
  lazy val values: _root_.scala.collection.immutable.Seq[peldavex.SessionEventKind.Recognized] = scala.collection.immutable.Seq(SESSION_EVT_UNDEFINED, SESSION_EVT_CREATE, SESSION_EVT_EDIT, SESSION_EVT_UNDO, SESSION_EVT_CLEAR, SESSION_EVT_TRANSFORM, SESSION_EVT_CREATE_CHECKPOINT, SESSION_EVT_DESTROY_CHECKPOINT, SESSION_EVT_SAVE, SESSION_EVT_CHANGES_PAUSED, SESSION_EVT_CHANGES_RESUMED, SESSION_EVT_CREATE_VIEWPORT, SESSION_EVT_DESTROY_VIEWPORT)
  /**
   * Every nonzero value is a distinct power of two, and only single values are matched; for
   * example, 3 (CREATE plus EDIT) matches no case.
   */
  def fromValue(__value: _root_.scala.Int): SessionEventKind = __value match {
    case 0 => SESSION_EVT_UNDEFINED
    case 1 => SESSION_EVT_CREATE
    case 2 => SESSION_EVT_EDIT
    case 4 => SESSION_EVT_UNDO
    case 8 => SESSION_EVT_CLEAR
    case 16 => SESSION_EVT_TRANSFORM
    case 32 => SESSION_EVT_CREATE_CHECKPOINT
    case 64 => SESSION_EVT_DESTROY_CHECKPOINT
    case 128 => SESSION_EVT_SAVE
    case 256 => SESSION_EVT_CHANGES_PAUSED
    case 512 => SESSION_EVT_CHANGES_RESUMED
    case 1024 => SESSION_EVT_CREATE_VIEWPORT
    case 2048 => SESSION_EVT_DESTROY_VIEWPORT
    // Any other integer, including negatives and combined values such as 3, becomes `Unrecognized`
    // holding that integer, so decoding never throws.
    case __other => Unrecognized(__other)
  }
  /**
   * Position 2 selects the third enum type declared in the proto file; `scalaDescriptor` must use
   * the same position.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = OmegaEditProto.javaDescriptor.getEnumTypes().get(2)
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = OmegaEditProto.scalaDescriptor.enums(2)
}
