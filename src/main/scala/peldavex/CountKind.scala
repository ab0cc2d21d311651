/*
 * A ScalaPB-generated protobuf enum naming the kinds of count that can be requested, each a case
 * object carrying its wire number. CountKind.fromValue turns an Int into the matching object, and
 * any number outside 0 to 8 is wrapped in Unrecognized so it is kept rather than rejected. The is
 * predicates let callers test a kind without pattern matching. The two descriptors tie the enum to
 * index 4 among the enums of OmegaEditProto.
 */
package peldavex
/**
 * value is the protobuf wire number; for Unrecognized it is whatever raw number was read.
 */
sealed abstract class CountKind(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
    type EnumType = CountKind
    /**
     * Every predicate defaults to false and each named case object overrides only its own to true,
     * so Unrecognized answers false to all of them.
     */
    def isUndefinedCountKind: _root_.scala.Boolean = false
    def isCountComputedFileSize: _root_.scala.Boolean = false
    def isCountChanges: _root_.scala.Boolean = false
    def isCountUndos: _root_.scala.Boolean = false
    def isCountViewports: _root_.scala.Boolean = false
    def isCountCheckpoints: _root_.scala.Boolean = false
    def isCountSearchContexts: _root_.scala.Boolean = false
    def isCountChangeTransactions: _root_.scala.Boolean = false
    def isCountUndoTransactions: _root_.scala.Boolean = false

    def companion: _root_.scalapb.GeneratedEnumCompanion[CountKind] = CountKind
    /**
     * The cast cannot fail once isUnrecognized is false, because every case object here mixes in
     * Recognized and only the Unrecognized wrapper does not.
     */
    final def asRecognized: _root_.scala.Option[peldavex.CountKind.Recognized] = if (isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[peldavex.CountKind.Recognized])
}

object CountKind extends _root_.scalapb.GeneratedEnumCompanion[CountKind] {
    sealed trait Recognized extends CountKind
    implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[CountKind] = this
    
    
    /**
     * Number 0 is the value proto3 reports for an unset enum field, so an absent count kind reads
     * as UNDEFINED_COUNT_KIND.
     */
    @SerialVersionUID(0L)
    case object UNDEFINED_COUNT_KIND extends CountKind(0) with CountKind.Recognized {
        val index = 0
        val name = "UNDEFINED_COUNT_KIND"
        override def isUndefinedCountKind: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_COMPUTED_FILE_SIZE extends CountKind(1) with CountKind.Recognized {
        val index = 1
        val name = "COUNT_COMPUTED_FILE_SIZE"
        override def isCountComputedFileSize: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_CHANGES extends CountKind(2) with CountKind.Recognized {
        val index = 2
        val name = "COUNT_CHANGES"
        override def isCountChanges: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_UNDOS extends CountKind(3) with CountKind.Recognized {
        val index = 3
        val name = "COUNT_UNDOS"
        override def isCountUndos: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_VIEWPORTS extends CountKind(4) with CountKind.Recognized {
        val index = 4
        val name = "COUNT_VIEWPORTS"
        override def isCountViewports: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_CHECKPOINTS extends CountKind(5) with CountKind.Recognized {
        val index = 5
        val name = "COUNT_CHECKPOINTS"
        override def isCountCheckpoints: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_SEARCH_CONTEXTS extends CountKind(6) with CountKind.Recognized {
        val index = 6
        val name = "COUNT_SEARCH_CONTEXTS"
        override def isCountSearchContexts: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_CHANGE_TRANSACTIONS extends CountKind(7) with CountKind.Recognized {
        val index = 7
        val name = "COUNT_CHANGE_TRANSACTIONS"
        override def isCountChangeTransactions: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    case object COUNT_UNDO_TRANSACTIONS extends CountKind(8) with CountKind.Recognized {
        val index = 8
        val name = "COUNT_UNDO_TRANSACTIONS"
        override def isCountUndoTransactions: _root_.scala.Boolean = true
    }
    
    /**
     * Built by fromValue for numbers with no named case, e.g. fromValue(9) yields Unrecognized(9)
     * whose value is 9.
     */
    @SerialVersionUID(0L)
    final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends CountKind(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum
    
    /**
     * Lists the nine recognized objects in wire-number order; Unrecognized instances are never
     * included.
     */
    lazy val values: scala.collection.immutable.Seq[CountKind.Recognized] = scala.collection.immutable.Seq(UNDEFINED_COUNT_KIND, COUNT_COMPUTED_FILE_SIZE, COUNT_CHANGES, COUNT_UNDOS, COUNT_VIEWPORTS, COUNT_CHECKPOINTS, COUNT_SEARCH_CONTEXTS, COUNT_CHANGE_TRANSACTIONS, COUNT_UNDO_TRANSACTIONS)
    /**
     * Total over Int, so decoding never throws on an unknown number.
     */
    def fromValue(__value: _root_.scala.Int): CountKind = __value match {
        case 0 => UNDEFINED_COUNT_KIND
        case 1 => COUNT_COMPUTED_FILE_SIZE
        case 2 => COUNT_CHANGES
        case 3 => COUNT_UNDOS
        case 4 => COUNT_VIEWPORTS
        case 5 => COUNT_CHECKPOINTS
        case 6 => COUNT_SEARCH_CONTEXTS
        case 7 => COUNT_CHANGE_TRANSACTIONS
        case 8 => COUNT_UNDO_TRANSACTIONS
        case __other => Unrecognized(__other)
    }
    /**
     * Index 4 must match this enum's position among the enums of the proto file; the Scala
     * descriptor below uses the same index.
     */
    def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = OmegaEditProto.javaDescriptor.getEnumTypes().get(4)
    def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = OmegaEditProto.scalaDescriptor.enums(4)
}
