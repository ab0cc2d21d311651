/*
 * Models a protobuf enum of file-write flags. Each known integer wire value maps to a singleton
 * case object, and any other integer is kept in Unrecognized so it survives a round trip.
 * fromValue turns ints into cases, asRecognized narrows to known cases, and the descriptors tie
 * the enum to OmegaEditProto.
 */
package peldavex

/**
 * FileIOFlags
 *
 */
sealed abstract class IOFlags(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
  type EnumType = IOFlags

  /**
   * Checks if `this` is an instance of `IO_FLG_NONE`
   */
  def isIoFlgNone: _root_.scala.Boolean = false

  /**
   * Checks if `this` is an instance of `IO_FLG_OVERWRITE`
   */
  def isIoFlgOverwrite: _root_.scala.Boolean = false

  /**
   * Checks if `this` is an instance of `IO_FLG_FORCE_OVERWRITE`
   */
  def isIoFlgForceOverwrite: _root_.scala.Boolean = false

  def companion: _root_.scalapb.GeneratedEnumCompanion[IOFlags] = peldavex.IOFlags

  /**
   * Returns None for Unrecognized; the cast holds because every other subclass of this sealed
   * class mixes in Recognized.
   */
  final def asRecognized: _root_.scala.Option[peldavex.IOFlags.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[peldavex.IOFlags.Recognized])
}

object IOFlags extends _root_.scalapb.GeneratedEnumCompanion[IOFlags] {
  sealed trait Recognized extends IOFlags

  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[IOFlags] = this

  @SerialVersionUID(0L)
  case object IO_FLG_NONE extends IOFlags(0) with IOFlags.Recognized {
    val index = 0
    val name = "IO_FLG_NONE"
    override def isIoFlgNone: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object IO_FLG_OVERWRITE extends IOFlags(1) with IOFlags.Recognized {
    val index = 1
    val name = "IO_FLG_OVERWRITE"
    override def isIoFlgOverwrite: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  case object IO_FLG_FORCE_OVERWRITE extends IOFlags(2) with IOFlags.Recognized {
    val index = 2
    val name = "IO_FLG_FORCE_OVERWRITE"
    override def isIoFlgForceOverwrite: _root_.scala.Boolean = true
  }

  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends IOFlags(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum

  /**
   * Lists only the known cases in value order; Unrecognized values never appear here.
   */
  lazy val values: scala.collection.immutable.Seq[IOFlags.Recognized] = scala.collection.immutable.Seq(IO_FLG_NONE, IO_FLG_OVERWRITE, IO_FLG_FORCE_OVERWRITE)
  /**
   * For example, 1 yields IO_FLG_OVERWRITE, while 7 yields Unrecognized(7), whose value is still
   * 7, so unknown input is kept rather than rejected.
   */
  def fromValue(__value: _root_.scala.Int): IOFlags = __value match {
    case 0 => IO_FLG_NONE
    case 1 => IO_FLG_OVERWRITE
    case 2 => IO_FLG_FORCE_OVERWRITE
    case __other => Unrecognized(__other)
  }

  /**
   * Picks the enum at index 0 of OmegaEditProto's enum list, the same position the Scala
   * descriptor below uses.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = OmegaEditProto.javaDescriptor.getEnumTypes().get(0)
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = OmegaEditProto.scalaDescriptor.enums(0)
}
