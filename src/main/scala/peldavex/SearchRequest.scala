/*
 * Defines the protobuf message for a search request as an immutable case class and its companion:
 * a session id, a byte pattern, two optional flags and three optional 64-bit numbers, plus any
 * unrecognized fields kept as-is. The companion's parseFrom decodes the wire format into an
 * instance, and the instance's writeTo encodes it back. serializedSize must match the bytes
 * writeTo emits, so both walk the fields in the same order under the same presence rules. The
 * remaining members give reflective access by field number or descriptor, copy-style updaters, and
 * lenses over each field.
 */
package peldavex

@SerialVersionUID(0L)
final case class SearchRequest(
    sessionId: _root_.scala.Predef.String,
    pattern: _root_.com.google.protobuf.ByteString,
    isCaseInsensitive: _root_.scala.Option[_root_.scala.Boolean],
    isReverse: _root_.scala.Option[_root_.scala.Boolean],
    offset: _root_.scala.Option[_root_.scala.Long],
    length: _root_.scala.Option[_root_.scala.Long],
    limit: _root_.scala.Option[_root_.scala.Long],
    unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
    ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[SearchRequest] {
    /**
     * Marked transient so Java serialization skips it; a deserialized copy starts at 0 and
     * recomputes. Concurrent first calls may each compute, but they store the same value.
     */
    @transient
    private[this] var __serializedSizeMemoized: _root_.scala.Int = 0
    /**
     * Each term counts the tag, any length prefix and the payload. For example, sessionId "abc"
     * costs 1 tag byte, 1 length byte and 3 bytes, so 5.
     */
    private[this] def __computeSerializedSize(): _root_.scala.Int = {
      var __size = 0
      
      {
        val __value = sessionId
        // sessionId and pattern have no presence flag: an empty value is the default and is
        // neither counted nor written, so it reads back as empty.
        if (!__value.isEmpty) {
          __size += _root_.com.google.protobuf.CodedOutputStream.computeStringSize(1, __value)
        }
      };
      
      {
        val __value = pattern
        if (!__value.isEmpty) {
          __size += _root_.com.google.protobuf.CodedOutputStream.computeBytesSize(2, __value)
        }
      };
      // Optional fields count whenever they are defined, even as false or 0, so Some(false) adds 2
      // bytes while None adds nothing.
      if (isCaseInsensitive.isDefined) {
        val __value = isCaseInsensitive.get
        __size += _root_.com.google.protobuf.CodedOutputStream.computeBoolSize(3, __value)
      };
      if (isReverse.isDefined) {
        val __value = isReverse.get
        __size += _root_.com.google.protobuf.CodedOutputStream.computeBoolSize(4, __value)
      };
      if (offset.isDefined) {
        val __value = offset.get
        // Int64 uses a plain varint, so a negative offset such as -1 costs the full 10 payload
        // bytes plus 1 tag byte, 11 in total.
        __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(5, __value)
      };
      if (length.isDefined) {
        val __value = length.get
        __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(6, __value)
      };
      if (limit.isDefined) {
        val __value = limit.get
        __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(7, __value)
      };
      // Unknown fields kept from parsing are re-emitted, so their size must be included here as
      // well.
      __size += unknownFields.serializedSize
      __size
    }
    override def serializedSize: _root_.scala.Int = {
      // The memo holds size + 1, so 0 means "not computed yet"
      var __size = __serializedSizeMemoized
      if (__size == 0) {
        __size = __computeSerializedSize() + 1
        __serializedSizeMemoized = __size
      }
      __size - 1
      
    }
    /**
     * Fields go out in ascending number, then the unknown fields. Each condition here must mirror
     * the one in __computeSerializedSize, or serializedSize will disagree with the bytes written.
     */
    def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
      {
        val __v = sessionId
        if (!__v.isEmpty) {
          _output__.writeString(1, __v)
        }
      };
      {
        val __v = pattern
        if (!__v.isEmpty) {
          _output__.writeBytes(2, __v)
        }
      };
      // Some(false) is still written, which keeps "explicitly false" apart from "unset" after a
      // round trip.
      isCaseInsensitive.foreach { __v =>
        val __m = __v
        _output__.writeBool(3, __m)
      };
      isReverse.foreach { __v =>
        val __m = __v
        _output__.writeBool(4, __m)
      };
      offset.foreach { __v =>
        val __m = __v
        _output__.writeInt64(5, __m)
      };
      length.foreach { __v =>
        val __m = __v
        _output__.writeInt64(6, __m)
      };
      limit.foreach { __v =>
        val __m = __v
        _output__.writeInt64(7, __m)
      };
      unknownFields.writeTo(_output__)
    }
    def withSessionId(__v: _root_.scala.Predef.String): SearchRequest = copy(sessionId = __v)
    def withPattern(__v: _root_.com.google.protobuf.ByteString): SearchRequest = copy(pattern = __v)
    /**
     * The get accessors fold None into the proto default (false or 0L), so they cannot tell an
     * unset field from one set to the default; use the Option field when that matters.
     */
    def getIsCaseInsensitive: _root_.scala.Boolean = isCaseInsensitive.getOrElse(false)
    def clearIsCaseInsensitive: SearchRequest = copy(isCaseInsensitive = _root_.scala.None)
    /**
     * Option of a primitive Boolean is always Some, so this always marks the field present.
     */
    def withIsCaseInsensitive(__v: _root_.scala.Boolean): SearchRequest = copy(isCaseInsensitive = _root_.scala.Option(__v))
    def getIsReverse: _root_.scala.Boolean = isReverse.getOrElse(false)
    def clearIsReverse: SearchRequest = copy(isReverse = _root_.scala.None)
    def withIsReverse(__v: _root_.scala.Boolean): SearchRequest = copy(isReverse = _root_.scala.Option(__v))
    def getOffset: _root_.scala.Long = offset.getOrElse(0L)
    def clearOffset: SearchRequest = copy(offset = _root_.scala.None)
    def withOffset(__v: _root_.scala.Long): SearchRequest = copy(offset = _root_.scala.Option(__v))
    def getLength: _root_.scala.Long = length.getOrElse(0L)
    def clearLength: SearchRequest = copy(length = _root_.scala.None)
    def withLength(__v: _root_.scala.Long): SearchRequest = copy(length = _root_.scala.Option(__v))
    def getLimit: _root_.scala.Long = limit.getOrElse(0L)
    def clearLimit: SearchRequest = copy(limit = _root_.scala.None)
    def withLimit(__v: _root_.scala.Long): SearchRequest = copy(limit = _root_.scala.Option(__v))
    /**
     * Replaces the preserved unknown fields; discardUnknownFields drops them so they are not
     * re-serialized.
     */
    def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet) = copy(unknownFields = __v)
    def discardUnknownFields = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
    /**
     * Returns null for an empty string or bytes and for unset optionals, and boxed values
     * otherwise. A number outside 1 to 7 throws a MatchError.
     */
    def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
      (__fieldNumber: @_root_.scala.unchecked) match {
        case 1 => {
          val __t = sessionId
          if (__t != "") __t else null
        }
        case 2 => {
          val __t = pattern
          if (__t != _root_.com.google.protobuf.ByteString.EMPTY) __t else null
        }
        case 3 => isCaseInsensitive.orNull
        case 4 => isReverse.orNull
        case 5 => offset.orNull
        case 6 => length.orNull
        case 7 => limit.orNull
      }
    }
    def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
      // Rejects descriptors from any other message type, compared by reference.
      _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @_root_.scala.unchecked) match {
        case 1 => _root_.scalapb.descriptors.PString(sessionId)
        case 2 => _root_.scalapb.descriptors.PByteString(pattern)
        // An unset optional maps to PEmpty rather than a default value, which keeps absence
        // visible to descriptor-based consumers.
        case 3 => isCaseInsensitive.map(_root_.scalapb.descriptors.PBoolean.apply).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 4 => isReverse.map(_root_.scalapb.descriptors.PBoolean.apply).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 5 => offset.map(_root_.scalapb.descriptors.PLong.apply).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 6 => length.map(_root_.scalapb.descriptors.PLong.apply).getOrElse(_root_.scalapb.descriptors.PEmpty)
        case 7 => limit.map(_root_.scalapb.descriptors.PLong.apply).getOrElse(_root_.scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
    def companion: peldavex.SearchRequest.type = peldavex.SearchRequest
}

object SearchRequest extends scalapb.GeneratedMessageCompanion[peldavex.SearchRequest] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[peldavex.SearchRequest] = this
  /**
   * Reads tags until end of input, starting every field at its default. If a field number appears
   * more than once, the last value read wins, because each case simply reassigns.
   */
  def parseFrom(`_input__`: _root_.com.google.protobuf.CodedInputStream): peldavex.SearchRequest = {
    var __sessionId: _root_.scala.Predef.String = ""
    var __pattern: _root_.com.google.protobuf.ByteString = _root_.com.google.protobuf.ByteString.EMPTY
    var __isCaseInsensitive: _root_.scala.Option[_root_.scala.Boolean] = _root_.scala.None
    var __isReverse: _root_.scala.Option[_root_.scala.Boolean] = _root_.scala.None
    var __offset: _root_.scala.Option[_root_.scala.Long] = _root_.scala.None
    var __length: _root_.scala.Option[_root_.scala.Long] = _root_.scala.None
    var __limit: _root_.scala.Option[_root_.scala.Long] = _root_.scala.None
    // The builder is created on the first unknown tag, so messages with no unknown fields allocate
    // none.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      // A tag is field number shifted left by 3, ORed with the wire type: 10 is field 1
      // length-delimited (1*8+2), 24 is field 3 varint (3*8+0), and 56 is field 7 varint.
      val _tag__ = _input__.readTag()
      _tag__ match {
        // readTag returns 0 at end of input, which ends the loop.
        case 0 => _done__ = true
        case 10 =>
          // Throws on bytes that are not valid UTF-8, so a malformed session id fails the whole
          // parse.
          __sessionId = _input__.readStringRequireUtf8()
        case 18 =>
          __pattern = _input__.readBytes()
        case 24 =>
          __isCaseInsensitive = _root_.scala.Option(_input__.readBool())
        case 32 =>
          __isReverse = _root_.scala.Option(_input__.readBool())
        case 40 =>
          __offset = _root_.scala.Option(_input__.readInt64())
        case 48 =>
          __length = _root_.scala.Option(_input__.readInt64())
        case 56 =>
          __limit = _root_.scala.Option(_input__.readInt64())
        // Any other tag, including a known field sent with an unexpected wire type, is parsed and
        // kept rather than dropped, and writeTo sends it out again.
        case tag =>
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder()
          }
          _unknownFields__.parseField(tag, _input__)
      }
    }
    peldavex.SearchRequest(
        sessionId = __sessionId,
        pattern = __pattern,
        isCaseInsensitive = __isCaseInsensitive,
        isReverse = __isReverse,
        offset = __offset,
        length = __length,
        limit = __limit,
        unknownFields = if (_unknownFields__ == null) _root_.scalapb.UnknownFieldSet.empty else _unknownFields__.result()
    )
  }
  /**
   * Builds an instance from a descriptor-level PMessage. Missing keys fall back to the empty
   * string, empty bytes or None, and unknown fields are not carried over.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[peldavex.SearchRequest] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage eq scalaDescriptor), "FieldDescriptor does not match message type.")
      peldavex.SearchRequest(
        sessionId = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[_root_.scala.Predef.String]).getOrElse(""),
        pattern = __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).map(_.as[_root_.com.google.protobuf.ByteString]).getOrElse(_root_.com.google.protobuf.ByteString.EMPTY),
        isCaseInsensitive = __fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).flatMap(_.as[_root_.scala.Option[_root_.scala.Boolean]]),
        isReverse = __fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).flatMap(_.as[_root_.scala.Option[_root_.scala.Boolean]]),
        offset = __fieldsMap.get(scalaDescriptor.findFieldByNumber(5).get).flatMap(_.as[_root_.scala.Option[_root_.scala.Long]]),
        length = __fieldsMap.get(scalaDescriptor.findFieldByNumber(6).get).flatMap(_.as[_root_.scala.Option[_root_.scala.Long]]),
        limit = __fieldsMap.get(scalaDescriptor.findFieldByNumber(7).get).flatMap(_.as[_root_.scala.Option[_root_.scala.Long]])
      )
    // Any other PValue shape, such as a scalar, is rejected.
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Both descriptors use the same position in the file-level message list and must stay in step
   * with each other.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = OmegaEditProto.javaDescriptor.getMessageTypes().get(29)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = OmegaEditProto.scalaDescriptor.messages(29)
  /**
   * No field holds a nested message or an enum, so these lookups throw for any number.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = throw new MatchError(__number)
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * All-empty instance. Serializing it produces zero bytes, since every field is either empty or
   * None.
   */
  lazy val defaultInstance = peldavex.SearchRequest(
    sessionId = "",
    pattern = _root_.com.google.protobuf.ByteString.EMPTY,
    isCaseInsensitive = _root_.scala.None,
    isReverse = _root_.scala.None,
    offset = _root_.scala.None,
    length = _root_.scala.None,
    limit = _root_.scala.None
  )
  /**
   * Lenses let callers read and update this message when it sits inside an enclosing structure of
   * type UpperPB, via copy.
   */
  implicit class SearchRequestLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, peldavex.SearchRequest]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, peldavex.SearchRequest](_l) {
    def sessionId: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Predef.String] = field(_.sessionId)((c_, f_) => c_.copy(sessionId = f_))
    def pattern: _root_.scalapb.lenses.Lens[UpperPB, _root_.com.google.protobuf.ByteString] = field(_.pattern)((c_, f_) => c_.copy(pattern = f_))
    /**
     * The plain lens reads through the get default and writes Some, so setting false through it
     * makes the field present; the optional variant can set None.
     */
    def isCaseInsensitive: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Boolean] = field(_.getIsCaseInsensitive)((c_, f_) => c_.copy(isCaseInsensitive = _root_.scala.Option(f_)))
    def optionalIsCaseInsensitive: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[_root_.scala.Boolean]] = field(_.isCaseInsensitive)((c_, f_) => c_.copy(isCaseInsensitive = f_))
    def isReverse: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Boolean] = field(_.getIsReverse)((c_, f_) => c_.copy(isReverse = _root_.scala.Option(f_)))
    def optionalIsReverse: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[_root_.scala.Boolean]] = field(_.isReverse)((c_, f_) => c_.copy(isReverse = f_))
    def offset: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.getOffset)((c_, f_) => c_.copy(offset = _root_.scala.Option(f_)))
    def optionalOffset: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[_root_.scala.Long]] = field(_.offset)((c_, f_) => c_.copy(offset = f_))
    def length: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.getLength)((c_, f_) => c_.copy(length = _root_.scala.Option(f_)))
    def optionalLength: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[_root_.scala.Long]] = field(_.length)((c_, f_) => c_.copy(length = f_))
    def limit: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.getLimit)((c_, f_) => c_.copy(limit = _root_.scala.Option(f_)))
    def optionalLimit: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[_root_.scala.Long]] = field(_.limit)((c_, f_) => c_.copy(limit = f_))
  }
  /**
   * Wire field numbers; they must match the tag cases in parseFrom, for example 3 << 3 = 24.
   */
  final val SESSION_ID_FIELD_NUMBER = 1
  final val PATTERN_FIELD_NUMBER = 2
  final val IS_CASE_INSENSITIVE_FIELD_NUMBER = 3
  final val IS_REVERSE_FIELD_NUMBER = 4
  final val OFFSET_FIELD_NUMBER = 5
  final val LENGTH_FIELD_NUMBER = 6
  final val LIMIT_FIELD_NUMBER = 7
  /**
   * Positional constructor that leaves unknownFields empty.
   */
  def of(
    sessionId: _root_.scala.Predef.String,
    pattern: _root_.com.google.protobuf.ByteString,
    isCaseInsensitive: _root_.scala.Option[_root_.scala.Boolean],
    isReverse: _root_.scala.Option[_root_.scala.Boolean],
    offset: _root_.scala.Option[_root_.scala.Long],
    length: _root_.scala.Option[_root_.scala.Long],
    limit: _root_.scala.Option[_root_.scala.Long]
  ): _root_.peldavex.SearchRequest = _root_.peldavex.SearchRequest(
    sessionId,
    pattern,
    isCaseInsensitive,
    isReverse,
    offset,
    length,
    limit
  )
}
