/*
 * Keeps editing sessions and their viewports in memory and answers the Editor calls on them. Each
 * unary call runs through call, which takes this object's lock and turns any refusal into a failed
 * Future. Changes, undos, redos and clears go through Session, then through edited, which tells
 * session subscribers and refreshes each viewport whose visible bytes moved. Analysis calls copy a
 * segment under the lock and run the detectors after releasing it. A graceful shutdown completes
 * stopped only once the last session is destroyed.
 */
package peldavex

import com.google.protobuf.ByteString
import com.google.protobuf.empty.Empty
import io.grpc.Status
import org.apache.pekko.{Done, NotUsed}
import org.apache.pekko.actor.ActorSystem
import org.apache.pekko.grpc.GrpcServiceException
import org.apache.pekko.stream.scaladsl.Source

import java.net.InetAddress
import java.nio.file.{Files, Paths}
import java.util.UUID
import scala.collection.mutable
import scala.concurrent.{Future, Promise}
import scala.util.Try

/**
 * The Editor service, in memory. Every call reads and changes its state under this object's lock,
 * so sessions and viewports are never seen half changed. A refused call fails its Future with a
 * GrpcServiceException that carries the gRPC status the client sees.
 */
class EditorService(implicit system: ActorSystem) extends Editor {
  /**
   * Start time in milliseconds; the heartbeat reports uptime as the time since this.
   */
  private val startedAt = System.currentTimeMillis()
  /**
   * Process id, answered by getServerInfo and serverControl.
   */
  private val pid = ProcessHandle.current().pid()
  /**
   * Sessions by id; a desired id that is already here is refused with ALREADY_EXISTS.
   */
  private val sessions = mutable.LinkedHashMap[String, Session]()
  /**
   * Viewports by their own id, across all sessions, so a viewport id is unique server-wide.
   */
  private val viewports = mutable.LinkedHashMap[String, Viewport]()
  /**
   * Set by a graceful shutdown; from then on createSession refuses, and destroying the last
   * session completes the stop.
   */
  private var shuttingDown = false
  /**
   * Completed with trySuccess, so a second shutdown request does nothing instead of throwing.
   */
  private val stopPromise = Promise[Done]()
  /** How many events a stream holds for a slow client; more are dropped. */
  private val EventBuffer = 1024
  /** The interest of a subscription that names none: every kind. */
  private val AllEvents = -1

  /** Completes when a ServerControl call has asked the server to stop. */
  def stopped: Future[Done] = stopPromise.future

  /**
   * body is by-name, so it is evaluated inside the lock; Try catches a refuse throw and the Future
   * comes back already failed, carrying that exception's status.
   */
  private def call[T](body: => T): Future[T] = Future.fromTry(Try(synchronized(body)))

  /**
   * Builds the exception without throwing it, so subscribe can put it in a failed Source.
   */
  private def refusal(status: Status, message: String) = new GrpcServiceException(status.withDescription(message))

  /**
   * Typed Nothing so that it can stand in any expression, such as a getOrElse default or a match
   * arm.
   */
  private def refuse(status: Status, message: String): Nothing = throw refusal(status, message)

  /**
   * A missing peldavex.server-version key makes getString throw, which call turns into a failed
   * Future.
   */
  def getServerInfo(in: Empty): Future[ServerInfoResponse] = call {
    ServerInfoResponse(
      serverHostname = InetAddress.getLocalHost.getHostName,
      serverProcessId = pid,
      serverVersion = system.settings.config.getString("peldavex.server-version"),
      jvmVersion = System.getProperty("java.version"))
  }

  def getHeartbeat(in: HeartbeatRequest): Future[HeartbeatResponse] = call {
    val now = System.currentTimeMillis()
    // Counts each listed id that names a live session, duplicates included: ids a, a, z with only
    // a live answer 2.
    HeartbeatResponse(in.sessionIds.count(sessions.contains).toLong, now, now - startedAt)
  }

  def getSessionCount(in: Empty): Future[SessionCountResponse] = call {
    SessionCountResponse(sessions.size.toLong)
  }

  def serverControl(in: ServerControlRequest): Future[ServerControlResponse] = call {
    // Graceful shutdown only marks the server when sessions remain; destroySession completes the
    // stop later. Immediate shutdown completes it at once, whatever is open.
    in.kind match {
      case ServerControlKind.SERVER_CONTROL_GRACEFUL_SHUTDOWN =>
        shuttingDown = true
        if (sessions.isEmpty) stopPromise.trySuccess(Done)
      case ServerControlKind.SERVER_CONTROL_IMMEDIATE_SHUTDOWN =>
        stopPromise.trySuccess(Done)
      case other => refuse(Status.INVALID_ARGUMENT, s"undefined server control kind: $other")
    }
    ServerControlResponse(in.kind, pid)
  }

  private def session(id: String): Session =
    // getOrElse evaluates its default only on a miss, so refuse runs only for an unknown id.
    sessions.getOrElse(id, refuse(Status.NOT_FOUND, s"no session $id"))

  /** The session, unless its changes are paused. */
  private def changeable(id: String): Session = {
    val s = session(id)
    if (s.changesPaused) refuse(Status.FAILED_PRECONDITION, s"changes to session $id are paused")
    s
  }

  private def checkOffset(s: Session, offset: Long): Unit =
    // offset equal to size is allowed, which lets a change append: with 10 bytes, 10 passes and 11
    // is refused.
    if (offset < 0 || offset > s.size) refuse(Status.INVALID_ARGUMENT, s"offset $offset is outside session ${s.id} of ${s.size} bytes")

  /** At most length bytes of the session from offset, cut at its end. */
  private def segment(s: Session, offset: Long, length: Long): Array[Byte] = {
    checkOffset(s, offset)
    s.slice(offset, length)
  }

  private def sessionEvent(s: Session, kind: SessionEventKind, serial: Option[Long] = None): Unit = {
    // Takes the size and the change and undo counts at the moment of the event; each subscriber
    // drops kinds outside its interest mask.
    val event = SessionEvent(s.id, kind, s.size, s.changes.size.toLong, s.undos.size.toLong, serial)
    s.subscribers.foreach(_.offer(kind.value, event))
  }

  /** Tells the session's listeners, and each viewport whose data it changed, that its content changed. */
  private def edited(s: Session, kind: SessionEventKind, viewportKind: ViewportEventKind, serial: Option[Long]): Unit = {
    sessionEvent(s, kind, serial)
    viewportsOf(s).foreach { v =>
      val now = v.current
      if (!java.util.Arrays.equals(now, v.data)) {
        // Stored even while viewport events are paused, so hasChanges still records the edit for a
        // later notifyChangedViewports or read.
        v.data = now
        v.hasChanges = true
        viewportEvent(v, viewportKind, serial)
      }
    }
  }

  private def viewportEvent(v: Viewport, kind: ViewportEventKind, serial: Option[Long] = None): Unit =
    // The pause flag lives on the session and silences every viewport of it.
    if (!v.session.viewportEventsPaused) {
      val event = ViewportEvent(v.session.id, v.id, kind, serial, v.offset, v.data.length.toLong, ByteString.copyFrom(v.data))
      v.subscribers.foreach(_.offer(kind.value, event))
    }

  private def viewport(id: String): Viewport =
    viewports.getOrElse(id, refuse(Status.NOT_FOUND, s"no viewport $id"))

  /**
   * Reference equality picks the viewports of this exact session object; every call scans all
   * viewports.
   */
  private def viewportsOf(s: Session): List[Viewport] = viewports.values.filter(_.session eq s).toList

  def createSession(in: CreateSessionRequest): Future[CreateSessionResponse] = call {
    if (shuttingDown) refuse(Status.UNAVAILABLE, "the server is shutting down")
    // No desired id gives a random UUID.
    val id = in.sessionIdDesired.getOrElse(UUID.randomUUID().toString)
    if (sessions.contains(id)) refuse(Status.ALREADY_EXISTS, s"session $id exists already")
    // Made absolute and normalized so saveSession can compare its target with the session's file.
    val file = in.filePath.map(Paths.get(_).toAbsolutePath.normalize)
    val content = file.fold(Array.emptyByteArray) { path =>
      // Rejects missing paths and anything that is not a regular file, such as a directory; with
      // no path the session starts empty.
      if (!Files.isRegularFile(path)) refuse(Status.NOT_FOUND, s"no file $path")
      Files.readAllBytes(path)
    }
    sessions(id) = new Session(id, file, content)
    CreateSessionResponse(id)
  }

  def destroySession(in: ObjectId): Future[ObjectId] = call {
    val s = session(in.id)
    // Viewports go first, their streams ended, so no viewport outlives its session; no destroy
    // event is sent, since the session's streams are ended too.
    viewportsOf(s).foreach { v =>
      close(v.subscribers)
      viewports.remove(v.id)
    }
    close(s.subscribers)
    sessions.remove(s.id)
    // Under a graceful shutdown, removing the last session is what completes stopped.
    if (shuttingDown && sessions.isEmpty) stopPromise.trySuccess(Done)
    in
  }

  def saveSession(in: SaveSessionRequest): Future[SaveSessionResponse] = call {
    val s = session(in.sessionId)
    val path = Paths.get(in.filePath).toAbsolutePath.normalize
    // FORCE writes over anything. OVERWRITE refuses only when the target is the session's own file
    // and its bytes differ from onDisk; over any other existing file it writes. Every other flag
    // refuses an existing path.
    if (Files.exists(path)) in.ioFlags match {
      case IOFlags.IO_FLG_FORCE_OVERWRITE =>
      case IOFlags.IO_FLG_OVERWRITE =>
        if (s.file.contains(path) && !java.util.Arrays.equals(Files.readAllBytes(path), s.onDisk))
          refuse(Status.FAILED_PRECONDITION, s"$path changed on disk since session ${s.id} read it")
      case _ => refuse(Status.ALREADY_EXISTS, s"$path exists already")
    }
    Files.write(path, s.content)
    // onDisk follows only saves to the session's own file, so saving a copy elsewhere leaves the
    // later OVERWRITE check against the file as read.
    if (s.file.contains(path)) s.onDisk = s.content
    sessionEvent(s, SessionEventKind.SESSION_EVT_SAVE)
    SaveSessionResponse(s.id, path.toString)
  }

  /**
   * Overwrite removes as many bytes as it puts in, cut at the end: over "abcdef" an overwrite of
   * "XYZ" at 4 removes "ef" and gives "abcdXYZ", 7 bytes. Session.change clears the undo list, so
   * any redo history is lost.
   */
  def submitChange(in: ChangeRequest): Future[ChangeResponse] = call {
    val s = changeable(in.sessionId)
    val data = in.data.fold(Array.emptyByteArray)(_.toByteArray)
    val remove = in.kind match {
      case ChangeKind.CHANGE_INSERT => 0L
      case ChangeKind.CHANGE_DELETE => in.length
      case ChangeKind.CHANGE_OVERWRITE => data.length.toLong
      case other => refuse(Status.INVALID_ARGUMENT, s"undefined change kind: $other")
    }
    // Checked after the kind, so an undefined kind is refused before a bad offset.
    checkOffset(s, in.offset)
    // A delete's data is dropped, so its length comes from the removed bytes.
    val change = s.change(in.kind, in.offset, remove, if (in.kind.isChangeDelete) Array.emptyByteArray else data)
    edited(s, SessionEventKind.SESSION_EVT_EDIT, ViewportEventKind.VIEWPORT_EVT_EDIT, Some(change.serial))
    ChangeResponse(s.id, change.serial)
  }

  /** Moves the newest transaction off `from` through `step`, sending each moved change's events; newest first. */
  private def moveTransaction(s: Session, from: mutable.ArrayBuffer[Change], what: String)(step: Change => Unit,
      kind: SessionEventKind, viewportKind: ViewportEventKind): Seq[Change] = {
    if (from.isEmpty) refuse(Status.FAILED_PRECONDITION, s"session ${s.id} has no $what")
    s.newestTransaction(from).map { c =>
      step(c)
      edited(s, kind, viewportKind, Some(c.serial))
      c
    }
  }

  def undoLastChange(in: ObjectId): Future[ChangeResponse] = call {
    val s = changeable(in.id)
    val undone = moveTransaction(s, s.changes, "change to undo")(
      s.undo, SessionEventKind.SESSION_EVT_UNDO, ViewportEventKind.VIEWPORT_EVT_UNDO)
    // head is the newest change of the transaction, the one with the highest serial.
    ChangeResponse(s.id, undone.head.serial)
  }

  def redoLastUndo(in: ObjectId): Future[ChangeResponse] = call {
    val s = changeable(in.id)
    // Redone changes are announced with EDIT kinds, as new edits are.
    val redone = moveTransaction(s, s.undos, "undone change to redo")(
      s.redo, SessionEventKind.SESSION_EVT_EDIT, ViewportEventKind.VIEWPORT_EVT_EDIT)
    // last is again the highest serial, because redo takes the transaction oldest first.
    ChangeResponse(s.id, redone.last.serial)
  }

  def clearChanges(in: ObjectId): Future[ObjectId] = call {
    val s = changeable(in.id)
    // Back to the content the session started with; lastSerial is untouched, so later serials
    // still rise and never repeat. onDisk is left as it was.
    s.content = s.original
    s.changes.clear()
    s.undos.clear()
    edited(s, SessionEventKind.SESSION_EVT_CLEAR, ViewportEventKind.VIEWPORT_EVT_CLEAR, None)
    in
  }

  def pauseSessionChanges(in: ObjectId): Future[ObjectId] = call {
    val s = session(in.id)
    // Only the flag; changeable then refuses every content change until a resume.
    s.changesPaused = true
    sessionEvent(s, SessionEventKind.SESSION_EVT_CHANGES_PAUSED)
    in
  }

  def resumeSessionChanges(in: ObjectId): Future[ObjectId] = call {
    val s = session(in.id)
    s.changesPaused = false
    sessionEvent(s, SessionEventKind.SESSION_EVT_CHANGES_RESUMED)
    in
  }

  def sessionBeginTransaction(in: ObjectId): Future[ObjectId] = call {
    val s = session(in.id)
    // Transactions don't nest; a second begin is refused.
    if (s.inTransaction) refuse(Status.FAILED_PRECONDITION, s"session ${s.id} has begun a transaction already")
    s.inTransaction = true
    // Session.change doesn't raise the number while inTransaction, so every change until the end
    // shares this one and undoes as one.
    s.lastTransaction += 1
    in
  }

  def sessionEndTransaction(in: ObjectId): Future[ObjectId] = call {
    val s = session(in.id)
    if (!s.inTransaction) refuse(Status.FAILED_PRECONDITION, s"session ${s.id} has no transaction to end")
    // The next change made outside a transaction takes a new number of its own.
    s.inTransaction = false
    in
  }

  private def details(s: Session, change: Option[Change], what: String): ChangeDetailsResponse = change match {
    case Some(c) => ChangeDetailsResponse(s.id, c.serial, c.kind, c.offset, c.length, ByteString.copyFrom(c.data))
    // An empty history or an unknown serial both answer NOT_FOUND.
    case None => refuse(Status.NOT_FOUND, s"session ${s.id} has no $what")
  }

  def getChangeDetails(in: SessionEvent): Future[ChangeDetailsResponse] = call {
    val s = session(in.sessionId)
    // Looks through the undone changes too; a request with no serial matches nothing, and the
    // message then shows serial 0.
    details(s, (s.changes ++ s.undos).find(c => in.serial.contains(c.serial)), s"change with serial ${in.getSerial}")
  }

  def getLastChange(in: ObjectId): Future[ChangeDetailsResponse] = call {
    val s = session(in.id)
    details(s, s.changes.lastOption, "change")
  }

  def getLastUndo(in: ObjectId): Future[ChangeDetailsResponse] = call {
    val s = session(in.id)
    details(s, s.undos.lastOption, "undone change")
  }

  def getComputedFileSize(in: ObjectId): Future[ComputedFileSizeResponse] = call {
    val s = session(in.id)
    ComputedFileSizeResponse(s.id, s.size)
  }

  def getSegment(in: SegmentRequest): Future[SegmentResponse] = call {
    val s = session(in.sessionId)
    SegmentResponse(s.id, in.offset, ByteString.copyFrom(segment(s, in.offset, in.length)))
  }

  def getCount(in: CountRequest): Future[CountResponse] = call {
    val s = session(in.sessionId)
    // Answers each requested kind in the request's order; one undefined kind fails the whole call.
    CountResponse(s.id, in.kind.map { kind =>
      SingleCount(kind, kind match {
        case CountKind.COUNT_COMPUTED_FILE_SIZE => s.size
        case CountKind.COUNT_CHANGES => s.changes.size.toLong
        case CountKind.COUNT_UNDOS => s.undos.size.toLong
        case CountKind.COUNT_VIEWPORTS => viewportsOf(s).size.toLong
        // Always 0 for these kinds.
        case CountKind.COUNT_CHECKPOINTS | CountKind.COUNT_SEARCH_CONTEXTS => 0L
        // Counts distinct transaction numbers, so three changes in one transaction count once.
        case CountKind.COUNT_CHANGE_TRANSACTIONS => s.transactions(s.changes)
        case CountKind.COUNT_UNDO_TRANSACTIONS => s.transactions(s.undos)
        case other => refuse(Status.INVALID_ARGUMENT, s"undefined count kind: $other")
      })
    })
  }

  /** Ends the streams; one whose client has dropped it is ended already, and completing it again throws. */
  private def close[T](subscribers: mutable.Buffer[Subscriber[T]]): Unit = {
    // Cleared afterwards, so later events reach none of these streams.
    subscribers.foreach(s => Try(s.queue.complete()))
    subscribers.clear()
  }

  private def checkWindow(offset: Long, capacity: Long): Unit =
    // A zero capacity gives empty data, and unlike change offsets an offset past the end is
    // allowed and also shows nothing.
    if (offset < 0 || capacity < 0) refuse(Status.INVALID_ARGUMENT, s"bad viewport: offset $offset, capacity $capacity")

  /** Answers the viewport's data, which counts as reading it. */
  private def read(v: Viewport): ViewportDataResponse = {
    // Clears hasChanges, so viewportHasChanges stays false until an edit alters this window again.
    v.data = v.current
    v.hasChanges = false
    ViewportDataResponse(v.id, v.offset, v.data.length.toLong, ByteString.copyFrom(v.data))
  }

  def createViewport(in: CreateViewportRequest): Future[ViewportDataResponse] = call {
    val s = session(in.sessionId)
    checkWindow(in.offset, in.capacity)
    val id = in.viewportIdDesired.getOrElse(UUID.randomUUID().toString)
    if (viewports.contains(id)) refuse(Status.ALREADY_EXISTS, s"viewport $id exists already")
    val v = new Viewport(id, s, in.offset, in.capacity)
    viewports(id) = v
    // No viewport event here: the new viewport can have no subscribers yet.
    sessionEvent(s, SessionEventKind.SESSION_EVT_CREATE_VIEWPORT)
    read(v)
  }

  def modifyViewport(in: ModifyViewportRequest): Future[ViewportDataResponse] = call {
    val v = viewport(in.viewportId)
    checkWindow(in.offset, in.capacity)
    v.offset = in.offset
    v.capacity = in.capacity
    // Read before the event, so the event carries the new window and hasChanges is cleared.
    val answer = read(v)
    viewportEvent(v, ViewportEventKind.VIEWPORT_EVT_MODIFY)
    answer
  }

  def getViewportData(in: ViewportDataRequest): Future[ViewportDataResponse] = call(read(viewport(in.viewportId)))

  def viewportHasChanges(in: ObjectId): Future[BooleanResponse] = call {
    BooleanResponse(in.id, viewport(in.id).hasChanges)
  }

  def destroyViewport(in: ObjectId): Future[ObjectId] = call {
    val v = viewport(in.id)
    close(v.subscribers)
    viewports.remove(v.id)
    sessionEvent(v.session, SessionEventKind.SESSION_EVT_DESTROY_VIEWPORT)
    in
  }

  /**
   * Sends a CHANGES event to each changed viewport without clearing its flag; the count includes
   * viewports whose events are paused.
   */
  def notifyChangedViewports(in: ObjectId): Future[IntResponse] = call {
    val changed = viewportsOf(session(in.id)).filter(_.hasChanges)
    changed.foreach(viewportEvent(_, ViewportEventKind.VIEWPORT_EVT_CHANGES))
    IntResponse(in.id, changed.size.toLong)
  }

  def pauseViewportEvents(in: ObjectId): Future[ObjectId] = call {
    // Session-wide, covering every viewport of the session.
    session(in.id).viewportEventsPaused = true
    in
  }

  def resumeViewportEvents(in: ObjectId): Future[ObjectId] = call {
    session(in.id).viewportEventsPaused = false
    in
  }

  /** A live stream for the subscribers of the id, or a failed one when the id is unknown. */
  private def subscribe[T](in: EventSubscriptionRequest)(subscribers: => Option[mutable.Buffer[Subscriber[T]]]): Source[T, NotUsed] =
    // subscribers is by-name, so the lookup and the registration happen under the lock. Not run
    // through call, since the answer is a Source rather than a Future.
    synchronized {
      subscribers match {
        case Some(list) =>
          // preMaterialize hands over the queue that offer writes into while the gRPC layer runs
          // the source; a full queue of EventBuffer events drops new ones.
          val (queue, source) = Source.queue[T](EventBuffer).preMaterialize()
          // A missing interest takes AllEvents, every bit set, so any kind passes
          // Subscriber.offer.
          list += Subscriber(queue, in.interest.getOrElse(AllEvents))
          source
        case None => Source.failed(refusal(Status.NOT_FOUND, s"no such id ${in.id}"))
      }
    }

  def subscribeToSessionEvents(in: EventSubscriptionRequest): Source[SessionEvent, NotUsed] =
    subscribe(in)(sessions.get(in.id).map(_.subscribers))

  def subscribeToViewportEvents(in: EventSubscriptionRequest): Source[ViewportEvent, NotUsed] =
    subscribe(in)(viewports.get(in.id).map(_.subscribers))

  def unsubscribeToSessionEvents(in: ObjectId): Future[ObjectId] = call {
    // Ends every stream on the id, not only the caller's.
    close(session(in.id).subscribers)
    in
  }

  def unsubscribeToViewportEvents(in: ObjectId): Future[ObjectId] = call {
    close(viewport(in.id).subscribers)
    in
  }

  def searchSession(in: SearchRequest): Future[SearchResponse] = call {
    val s = session(in.sessionId)
    if (in.pattern.isEmpty) refuse(Status.INVALID_ARGUMENT, "the pattern is empty")
    val from = in.getOffset
    checkOffset(s, from)
    // The window is cut at the end: with 15 bytes, offset 1 and length 10 give until 11, so a
    // 3-byte pattern can start at 1 to 8.
    val until = in.length.fold(s.size)(length => from + length.min(s.size - from))
    val found = Analysis.search(s.content, in.pattern.toByteArray, in.getIsCaseInsensitive, from.toInt, until.toInt)
    val ordered = if (in.getIsReverse) found.reverse else found
    // The order is applied before the limit, so a reverse search with limit 2 keeps the last two
    // matches. A limit of 0 or none keeps all; the cap to Int.MaxValue lets a Long limit through
    // take.
    val kept = if (in.getLimit > 0) ordered.take(in.getLimit.min(Int.MaxValue).toInt) else ordered
    SearchResponse(s.id, in.pattern, in.getIsCaseInsensitive, in.getIsReverse, from, until - from, kept.map(_.toLong))
  }

  /**
   * Reads a segment under the lock, then works on it off the lock, so that a slow detector holds up
   * no other call. Content arrays are replaced on each edit, never changed, so the copy stays whole.
   */
  private def analyse[T](sessionId: String, offset: Long, length: Long)(work: Array[Byte] => T): Future[T] =
    // The work runs on the actor system's dispatcher; a refusal it throws, such as an unknown
    // encoding, fails the Future.
    call(segment(session(sessionId), offset, length)).map(work)(system.dispatcher)

  def getByteOrderMark(in: SegmentRequest): Future[ByteOrderMarkResponse] = analyse(in.sessionId, in.offset, in.length) { data =>
    val (mark, markLength) = Analysis.byteOrderMark(data)
    // The length answered is that of the bytes read, which may be shorter than requested.
    ByteOrderMarkResponse(in.sessionId, in.offset, data.length.toLong, mark, markLength.toLong)
  }

  def getContentType(in: SegmentRequest): Future[ContentTypeResponse] = analyse(in.sessionId, in.offset, in.length) { data =>
    ContentTypeResponse(in.sessionId, in.offset, data.length.toLong, Analysis.contentType(data))
  }

  def getByteFrequencyProfile(in: SegmentRequest): Future[ByteFrequencyProfileResponse] =
    analyse(in.sessionId, in.offset, in.length) { data =>
      ByteFrequencyProfileResponse(in.sessionId, in.offset, data.length.toLong, Analysis.byteFrequencies(data))
    }

  private def encoding(name: String): (String, Array[Byte]) =
    // "none" reads as UTF-8 in Analysis.encoding; any other name must be one of its marks' names.
    Analysis.encoding(name).getOrElse(refuse(Status.INVALID_ARGUMENT, s"unknown encoding: $name"))

  def getLanguage(in: TextRequest): Future[LanguageResponse] = analyse(in.sessionId, in.offset, in.length) { data =>
    // Decoding keeps a byte order mark as U+FEFF, which is stripped so it does not reach the
    // detector.
    val text = new String(data, encoding(in.byteOrderMark)._1).stripPrefix("\uFEFF")
    LanguageResponse(in.sessionId, in.offset, data.length.toLong, Analysis.language(text))
  }

  def getCharacterCounts(in: TextRequest): Future[CharacterCountResponse] = analyse(in.sessionId, in.offset, in.length) { data =>
    val (named, mark) = encoding(in.byteOrderMark)
    // The mark is counted only when the segment starts with the requested encoding's own mark;
    // otherwise "none" is answered and every byte is decoded.
    val (found, markLength) = if (data.startsWith(mark)) (named, mark.length) else ("none", 0)
    val counts = Analysis.characterCounts(data.drop(markLength), named)
    // Analysis.characterCounts keeps invalid bytes in element 0, so it goes last here.
    CharacterCountResponse(in.sessionId, in.offset, data.length.toLong, found, markLength.toLong,
      counts(1), counts(2), counts(3), counts(4), counts(0))
  }
}
