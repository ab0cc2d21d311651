/*
 * Models a protobuf enum of server control kinds (an undefined default and two shutdown variants)
 * as ScalaPB enum values. Each known kind is a case object that carries its wire number, index and
 * name, and overrides one of the is-predicates. An integer with no matching kind becomes an
 * Unrecognized wrapper instead of failing. fromValue maps integers to these objects, and the
 * descriptors point at enum 5 of OmegaEditProto.
 */
package peldavex

sealed abstract class ServerControlKind(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
    type EnumType = ServerControlKind
    def isServerControlUndefined: _root_.scala.Boolean = false
    def isServerControlGracefulShutdown: _root_.scala.Boolean = false
    def isServerControlImmediateShutdown: _root_.scala.Boolean = false
    def companion: _root_.scalapb.GeneratedEnumCompanion[ServerControlKind] = ServerControlKind
    /**
     * Unrecognized is the only subtype outside Recognized, so the cast holds whenever
     * isUnrecognized is false; value 7, for example, yields None.
     */
    final def asRecognized: _root_.scala.Option[ServerControlKind.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[ServerControlKind.Recognized])
}

object ServerControlKind extends _root_.scalapb.GeneratedEnumCompanion[ServerControlKind] {
  sealed trait Recognized extends ServerControlKind
  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[ServerControlKind] = this
  @SerialVersionUID(0L)
  case object SERVER_CONTROL_UNDEFINED extends ServerControlKind(0) with ServerControlKind.Recognized {
    val index = 0
    val name = "SERVER_CONTROL_UNDEFINED"
    override def isServerControlUndefined: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SERVER_CONTROL_GRACEFUL_SHUTDOWN extends ServerControlKind(1) with ServerControlKind.Recognized {
    val index = 1
    val name = "SERVER_CONTROL_GRACEFUL_SHUTDOWN"
    override def isServerControlGracefulShutdown: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object SERVER_CONTROL_IMMEDIATE_SHUTDOWN extends ServerControlKind(2) with ServerControlKind.Recognized {
    val index = 2
    val name = "SERVER_CONTROL_IMMEDIATE_SHUTDOWN"
    override def isServerControlImmediateShutdown: _root_.scala.Boolean = true
  }
  
  @SerialVersionUID(0L)
  final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends ServerControlKind(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum
  /**
   * Lists only the recognized kinds, in wire-number order, so Unrecognized never appears here.
   */
  lazy val values: scala.collection.immutable.Seq[ServerControlKind.Recognized] = scala.collection.immutable.Seq(SERVER_CONTROL_UNDEFINED, SERVER_CONTROL_GRACEFUL_SHUTDOWN, SERVER_CONTROL_IMMEDIATE_SHUTDOWN)
  /**
   * Total over Int: 1 gives SERVER_CONTROL_GRACEFUL_SHUTDOWN, and -3 gives Unrecognized(-3), so no
   * input throws.
   */
  def fromValue(__value: _root_.scala.Int): ServerControlKind = __value match {
    case 0 => SERVER_CONTROL_UNDEFINED
    case 1 => SERVER_CONTROL_GRACEFUL_SHUTDOWN
    case 2 => SERVER_CONTROL_IMMEDIATE_SHUTDOWN
    case __other => Unrecognized(__other)
  }
  /**
   * Index 5 must match this enum's position in the proto file, and the Java and Scala descriptors
   * use the same index.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = OmegaEditProto.javaDescriptor.getEnumTypes().get(5)
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = OmegaEditProto.scalaDescriptor.enums(5)
}
