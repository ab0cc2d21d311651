/*
 * Models a protobuf enum of change kinds for ScalaPB, with one case object per known wire number
 * and an Unrecognized case for any other integer. fromValue turns wire integers into instances
 * without failing, asRecognized separates known values from unknown ones, and both descriptors
 * point at the second enum type of OmegaEditProto.
 */
package peldavex

sealed abstract class ChangeKind(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
  type EnumType = ChangeKind
  /**
   * Each predicate defaults to false, and only the matching case object overrides its own;
   * Unrecognized keeps all four false.
   */
  def isUndefinedChange: _root_.scala.Boolean = false
  def isChangeDelete: _root_.scala.Boolean = false
  def isChangeInsert: _root_.scala.Boolean = false
  def isChangeOverwrite: _root_.scala.Boolean = false
  def companion: _root_.scalapb.GeneratedEnumCompanion[ChangeKind] = peldavex.ChangeKind
  /**
   * The cast is sound because every non-Unrecognized subclass shown mixes in Recognized.
   */
  final def asRecognized: _root_.scala.Option[peldavex.ChangeKind.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[peldavex.ChangeKind.Recognized])
}

object ChangeKind extends _root_.scalapb.GeneratedEnumCompanion[ChangeKind] {
  sealed trait Recognized extends ChangeKind
  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[ChangeKind] = this

  @SerialVersionUID(0L)
  case object UNDEFINED_CHANGE extends ChangeKind(0) with ChangeKind.Recognized {
    val index = 0
    val name = "UNDEFINED_CHANGE"
    override def isUndefinedChange: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object CHANGE_DELETE extends ChangeKind(1) with ChangeKind.Recognized {
    val index = 1
    val name = "CHANGE_DELETE"
    override def isChangeDelete: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object CHANGE_INSERT extends ChangeKind(2) with ChangeKind.Recognized {
    val index = 2
    val name = "CHANGE_INSERT"
    override def isChangeInsert: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object CHANGE_OVERWRITE extends ChangeKind(3) with ChangeKind.Recognized {
    val index = 3
    val name = "CHANGE_OVERWRITE"
    override def isChangeOverwrite: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends ChangeKind(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum

  /**
   * Holds only recognized constants, in wire-number order.
   */
  lazy val values: scala.collection.immutable.Seq[ChangeKind.Recognized] = scala.collection.immutable.Seq(UNDEFINED_CHANGE, CHANGE_DELETE, CHANGE_INSERT, CHANGE_OVERWRITE)
  def fromValue(__value: _root_.scala.Int): ChangeKind = __value match {
    case 0 => UNDEFINED_CHANGE
    case 1 => CHANGE_DELETE
    case 2 => CHANGE_INSERT
    case 3 => CHANGE_OVERWRITE
    // For example, fromValue(7) yields Unrecognized(7), whose value stays 7, so the number
    // survives re-encoding.
    case __other => Unrecognized(__other)
  }

  /**
   * Index 1 must match this enum's position in the proto file's enum list.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = OmegaEditProto.javaDescriptor.getEnumTypes().get(1)
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = OmegaEditProto.scalaDescriptor.enums(1)
}
