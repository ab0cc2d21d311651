/*
 * Holds one session event (a session id, an event kind, a computed file size, change and undo
 * counts and an optional serial) and converts it to and from the protobuf wire format and the
 * descriptor-based PValue form. The case class works out and caches its encoded size, then writes
 * each field whose value differs from its default. The companion's parseFrom reads tags into local
 * variables and builds the instance once input ends. Field numbers 1 to 6 link serializedSize,
 * writeTo, parseFrom, getField and the lenses, so a field's number must match across all of them.
 */
package peldavex

@SerialVersionUID(0L)
final case class SessionEvent(
                               sessionId: _root_.scala.Predef.String,
                               sessionEventKind: peldavex.SessionEventKind,
                               computedFileSize: _root_.scala.Long,
                               changeCount: _root_.scala.Long,
                               undoCount: _root_.scala.Long,
                               serial: _root_.scala.Option[_root_.scala.Long],
                               unknownFields: _root_.scalapb.UnknownFieldSet = _root_.scalapb.UnknownFieldSet.empty
                             ) extends scalapb.GeneratedMessage with scalapb.lenses.Updatable[SessionEvent] {
  /**
   * Transient, so a Java-deserialized copy starts at 0 and recomputes its size instead of trusting
   * a stale cache.
   */
  @transient
  private[this] var __serializedSizeMemoized: _root_.scala.Int = 0
  /**
   * Adds up each field's encoded size using the same default-skipping rules as writeTo; if the two
   * drift apart, the size reported to the output stream will not match the bytes written.
   */
  private[this] def __computeSerializedSize(): _root_.scala.Int = {
    var __size = 0
    
    {
      val __value = sessionId
      // An empty string is the proto3 default and is not encoded at all, so it adds nothing to the
      // size.
      if (!__value.isEmpty) {
        __size += _root_.com.google.protobuf.CodedOutputStream.computeStringSize(1, __value)
      }
    }
    
    {
      val __value = sessionEventKind.value
      if (__value != 0) {
        __size += _root_.com.google.protobuf.CodedOutputStream.computeEnumSize(2, __value)
      }
    }
    
    {
      val __value = computedFileSize
      if (__value != 0L) {
        __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(3, __value)
      }
    }
    
    {
      val __value = changeCount
      if (__value != 0L) {
        __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(4, __value)
      }
    }
    
    {
      val __value = undoCount
      if (__value != 0L) {
        __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(5, __value)
      }
    }
    // Serial tracks presence, so Some(0L) is still counted, unlike the other longs where 0 is
    // skipped.
    if (serial.isDefined) {
      val __value = serial.get
      __size += _root_.com.google.protobuf.CodedOutputStream.computeInt64Size(6, __value)
    }
    // Unknown fields kept from parsing are encoded again, so they survive a round trip.
    __size += unknownFields.serializedSize
    __size
  }
  override def serializedSize: _root_.scala.Int = {
    var __size = __serializedSizeMemoized
    // The cache stores size plus one so that 0 can mean "not yet computed"; the default instance
    // encodes to 0 bytes, is cached as 1 and returned as 0 without being computed again.
    if (__size == 0) {
      __size = __computeSerializedSize() + 1
      __serializedSizeMemoized = __size
    }
    __size - 1
    
  }
  /**
   * Writes fields in ascending number order with the same skip rules as __computeSerializedSize,
   * then appends any unknown fields last.
   */
  def writeTo(`_output__`: _root_.com.google.protobuf.CodedOutputStream): _root_.scala.Unit = {
    {
      val __v = sessionId
      if (!__v.isEmpty) {
        _output__.writeString(1, __v)
      }
    };
    {
      val __v = sessionEventKind.value
      if (__v != 0) {
        _output__.writeEnum(2, __v)
      }
    };
    {
      val __v = computedFileSize
      if (__v != 0L) {
        _output__.writeInt64(3, __v)
      }
    };
    {
      val __v = changeCount
      if (__v != 0L) {
        _output__.writeInt64(4, __v)
      }
    };
    {
      val __v = undoCount
      if (__v != 0L) {
        _output__.writeInt64(5, __v)
      }
    };
    // Runs only for Some, and writes the value even when it is 0 because presence is carried by
    // the Option.
    serial.foreach { __v =>
      val __m = __v
      _output__.writeInt64(6, __m)
    };
    unknownFields.writeTo(_output__)
  }
  def withSessionId(__v: _root_.scala.Predef.String): SessionEvent = copy(sessionId = __v)
  def withSessionEventKind(__v: peldavex.SessionEventKind): SessionEvent = copy(sessionEventKind = __v)
  def withComputedFileSize(__v: _root_.scala.Long): SessionEvent = copy(computedFileSize = __v)
  def withChangeCount(__v: _root_.scala.Long): SessionEvent = copy(changeCount = __v)
  def withUndoCount(__v: _root_.scala.Long): SessionEvent = copy(undoCount = __v)
  /**
   * Returns 0L for None, so it cannot tell an absent serial from Some(0L); read serial directly
   * when presence matters.
   */
  def getSerial: _root_.scala.Long = serial.getOrElse(0L)
  def clearSerial: SessionEvent = copy(serial = _root_.scala.None)
  /**
   * Always produces Some, so calling withSerial(0L) still marks the field as present.
   */
  def withSerial(__v: _root_.scala.Long): SessionEvent = copy(serial = Option(__v))
  def withUnknownFields(__v: _root_.scalapb.UnknownFieldSet): SessionEvent = copy(unknownFields = __v)
  def discardUnknownFields: SessionEvent = copy(unknownFields = _root_.scalapb.UnknownFieldSet.empty)
  /**
   * Default-valued fields come back as null, so callers see them as unset; a number outside 1 to 6
   * throws MatchError.
   */
  def getFieldByNumber(__fieldNumber: _root_.scala.Int): _root_.scala.Any = {
    (__fieldNumber: @_root_.scala.unchecked) match {
      case 1 => {
        val __t = sessionId
        if (__t != "") __t else null
      }
      case 2 => {
        val __t = sessionEventKind.javaValueDescriptor
        if (__t.getNumber() != 0) __t else null
      }
      case 3 => {
        val __t = computedFileSize
        if (__t != 0L) __t else null
      }
      case 4 => {
        val __t = changeCount
        if (__t != 0L) __t else null
      }
      case 5 => {
        val __t = undoCount
        if (__t != 0L) __t else null
      }
      case 6 => serial.orNull
    }
  }
  def getField(__field: _root_.scalapb.descriptors.FieldDescriptor): _root_.scalapb.descriptors.PValue = {
    // Throws IllegalArgumentException if the descriptor belongs to another message type.
    _root_.scala.Predef.require(__field.containingMessage eq companion.scalaDescriptor)
    (__field.number: @_root_.scala.unchecked) match {
      case 1 => _root_.scalapb.descriptors.PString(sessionId)
      case 2 => _root_.scalapb.descriptors.PEnum(sessionEventKind.scalaValueDescriptor)
      case 3 => _root_.scalapb.descriptors.PLong(computedFileSize)
      case 4 => _root_.scalapb.descriptors.PLong(changeCount)
      case 5 => _root_.scalapb.descriptors.PLong(undoCount)
      // None maps to PEmpty rather than to a zero PLong.
      case 6 => serial.map(_root_.scalapb.descriptors.PLong(_)).getOrElse(_root_.scalapb.descriptors.PEmpty)
    }
  }
  def toProtoString: _root_.scala.Predef.String = _root_.scalapb.TextFormat.printToUnicodeString(this)
  def companion: peldavex.SessionEvent.type = peldavex.SessionEvent
}

object SessionEvent extends scalapb.GeneratedMessageCompanion[peldavex.SessionEvent] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[peldavex.SessionEvent] = this
  /**
   * Reads tags until readTag returns 0 at end of input. Each tag is the field number shifted left
   * three bits plus the wire type: 10 is field 1 with length-delimited type 2, and 16 is field 2
   * as a varint. If a field appears more than once, the later value overwrites the earlier one.
   */
  def parseFrom(`_input__`: _root_.com.google.protobuf.CodedInputStream): peldavex.SessionEvent = {
    var __sessionId: _root_.scala.Predef.String = ""
    var __sessionEventKind: peldavex.SessionEventKind = peldavex.SessionEventKind.SESSION_EVT_UNDEFINED
    var __computedFileSize: _root_.scala.Long = 0L
    var __changeCount: _root_.scala.Long = 0L
    var __undoCount: _root_.scala.Long = 0L
    var __serial: _root_.scala.Option[_root_.scala.Long] = _root_.scala.None
    // The builder is created only on the first unknown tag, so messages without unknown fields end
    // up with UnknownFieldSet.empty.
    var `_unknownFields__`: _root_.scalapb.UnknownFieldSet.Builder = null
    var _done__ = false
    while (!_done__) {
      val _tag__ = _input__.readTag()
      _tag__ match {
        case 0 => _done__ = true
        case 10 =>
          // Invalid UTF-8 makes the protobuf reader throw instead of returning a string.
          __sessionId = _input__.readStringRequireUtf8()
        case 16 =>
          __sessionEventKind = peldavex.SessionEventKind.fromValue(_input__.readEnum())
        case 24 =>
          __computedFileSize = _input__.readInt64()
        case 32 =>
          __changeCount = _input__.readInt64()
        case 40 =>
          __undoCount = _input__.readInt64()
        case 48 =>
          // Any occurrence on the wire, even a 0, sets the serial to Some.
          __serial = _root_.scala.Option(_input__.readInt64())
        // parseField consumes the value according to its wire type, which keeps the loop aligned
        // on the next tag.
        case tag =>
          if (_unknownFields__ == null) {
            _unknownFields__ = new _root_.scalapb.UnknownFieldSet.Builder()
          }
          _unknownFields__.parseField(tag, _input__)
      }
    }
    peldavex.SessionEvent(
        sessionId = __sessionId,
        sessionEventKind = __sessionEventKind,
        computedFileSize = __computedFileSize,
        changeCount = __changeCount,
        undoCount = __undoCount,
        serial = __serial,
        unknownFields = if (_unknownFields__ == null) _root_.scalapb.UnknownFieldSet.empty else _unknownFields__.result()
    )
  }
  /**
   * Builds an instance from a PMessage map; absent keys fall back to the same defaults as
   * parseFrom, and any other PValue throws.
   */
  implicit def messageReads: _root_.scalapb.descriptors.Reads[peldavex.SessionEvent] = _root_.scalapb.descriptors.Reads{
    case _root_.scalapb.descriptors.PMessage(__fieldsMap) =>
      _root_.scala.Predef.require(__fieldsMap.keys.forall(_.containingMessage eq scalaDescriptor), "FieldDescriptor does not match message type.")
      
      peldavex.SessionEvent(
        sessionId = __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[_root_.scala.Predef.String]).getOrElse(""),
        sessionEventKind = peldavex.SessionEventKind.fromValue(__fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).map(_.as[_root_.scalapb.descriptors.EnumValueDescriptor]).getOrElse(peldavex.SessionEventKind.SESSION_EVT_UNDEFINED.scalaValueDescriptor).number),
        computedFileSize = __fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).map(_.as[_root_.scala.Long]).getOrElse(0L),
        changeCount = __fieldsMap.get(scalaDescriptor.findFieldByNumber(4).get).map(_.as[_root_.scala.Long]).getOrElse(0L),
        undoCount = __fieldsMap.get(scalaDescriptor.findFieldByNumber(5).get).map(_.as[_root_.scala.Long]).getOrElse(0L),
        serial = __fieldsMap.get(scalaDescriptor.findFieldByNumber(6).get).flatMap(_.as[_root_.scala.Option[_root_.scala.Long]])
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Looks up the message at position 20 of the file descriptor's message list; the Java and Scala
   * lookups must refer to the same message.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.Descriptor = OmegaEditProto.javaDescriptor.getMessageTypes().get(20)
  def scalaDescriptor: _root_.scalapb.descriptors.Descriptor = OmegaEditProto.scalaDescriptor.messages(20)
  /**
   * There are no message-typed fields, so every field number throws MatchError.
   */
  def messageCompanionForFieldNumber(__number: _root_.scala.Int): _root_.scalapb.GeneratedMessageCompanion[_] = throw new MatchError(__number)
  lazy val nestedMessagesCompanions: Seq[_root_.scalapb.GeneratedMessageCompanion[_ <: _root_.scalapb.GeneratedMessage]] = Seq.empty
  /**
   * Only field 2 is enum-typed; any other number throws MatchError.
   */
  def enumCompanionForFieldNumber(__fieldNumber: _root_.scala.Int): _root_.scalapb.GeneratedEnumCompanion[_] = (__fieldNumber: @_root_.scala.unchecked) match {
    case 2 => peldavex.SessionEventKind
  }
  /**
   * Every field holds its default here, so this instance encodes to zero bytes.
   */
  lazy val defaultInstance = peldavex.SessionEvent(
    sessionId = "",
    sessionEventKind = peldavex.SessionEventKind.SESSION_EVT_UNDEFINED,
    computedFileSize = 0L,
    changeCount = 0L,
    undoCount = 0L,
    serial = _root_.scala.None
  )
  final val SESSION_ID_FIELD_NUMBER = 1
  final val SESSION_EVENT_KIND_FIELD_NUMBER = 2
  final val COMPUTED_FILE_SIZE_FIELD_NUMBER = 3
  final val CHANGE_COUNT_FIELD_NUMBER = 4
  final val UNDO_COUNT_FIELD_NUMBER = 5
  final val SERIAL_FIELD_NUMBER = 6
  /**
   * Builds an instance without unknownFields, which leaves them empty.
   */
  def of(
    sessionId: _root_.scala.Predef.String,
    sessionEventKind: peldavex.SessionEventKind,
    computedFileSize: _root_.scala.Long,
    changeCount: _root_.scala.Long,
    undoCount: _root_.scala.Long,
    serial: _root_.scala.Option[_root_.scala.Long]
  ): _root_.peldavex.SessionEvent = _root_.peldavex.SessionEvent(
    sessionId,
    sessionEventKind,
    computedFileSize,
    changeCount,
    undoCount,
    serial
  )
  implicit class SessionEventLens[UpperPB](_l: _root_.scalapb.lenses.Lens[UpperPB, peldavex.SessionEvent]) extends _root_.scalapb.lenses.ObjectLens[UpperPB, peldavex.SessionEvent](_l) {
    def sessionId: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Predef.String] = field(_.sessionId)((c_, f_) => c_.copy(sessionId = f_))
    def sessionEventKind: _root_.scalapb.lenses.Lens[UpperPB, peldavex.SessionEventKind] = field(_.sessionEventKind)((c_, f_) => c_.copy(sessionEventKind = f_))
    def computedFileSize: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.computedFileSize)((c_, f_) => c_.copy(computedFileSize = f_))
    def changeCount: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.changeCount)((c_, f_) => c_.copy(changeCount = f_))
    def undoCount: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.undoCount)((c_, f_) => c_.copy(undoCount = f_))
    /**
     * Reads through getSerial, so None reads as 0L, and every set stores Some; setting 0 therefore
     * turns an absent serial into a present one. Use optionalSerial to keep presence intact.
     */
    def serial: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Long] = field(_.getSerial)((c_, f_) => c_.copy(serial = Option(f_)))
    def optionalSerial: _root_.scalapb.lenses.Lens[UpperPB, _root_.scala.Option[_root_.scala.Long]] = field(_.serial)((c_, f_) => c_.copy(serial = f_))
  }
}
