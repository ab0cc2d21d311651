package peldavex

import com.google.protobuf.empty.Empty
import io.grpc.Status
import org.apache.pekko.{Done, NotUsed}
import org.apache.pekko.actor.ActorSystem
import org.apache.pekko.grpc.GrpcServiceException
import org.apache.pekko.stream.scaladsl.Source

import java.net.InetAddress
import scala.collection.mutable
import scala.concurrent.{Future, Promise}
import scala.util.Try

/**
 * The Editor service, in memory. Every call runs under this object's lock, so sessions and
 * viewports are never seen half changed. A refused call fails its Future with a
 * GrpcServiceException that carries the gRPC status the client sees.
 */
class EditorService(implicit system: ActorSystem) extends Editor {
  private val startedAt = System.currentTimeMillis()
  private val pid = ProcessHandle.current().pid()
  private val sessions = mutable.LinkedHashMap[String, Session]()
  private var shuttingDown = false
  private val stopPromise = Promise[Done]()

  /** Completes when a ServerControl call has asked the server to stop. */
  def stopped: Future[Done] = stopPromise.future

  private def call[T](body: => T): Future[T] = Future.fromTry(Try(synchronized(body)))

  private def refuse(status: Status, message: String): Nothing =
    throw new GrpcServiceException(status.withDescription(message))

  private def unimplemented[T]: Future[T] = Future.failed(new GrpcServiceException(Status.UNIMPLEMENTED))

  def getServerInfo(in: Empty): Future[ServerInfoResponse] = call {
    ServerInfoResponse(
      serverHostname = InetAddress.getLocalHost.getHostName,
      serverProcessId = pid,
      serverVersion = system.settings.config.getString("peldavex.server-version"),
      jvmVersion = System.getProperty("java.version"))
  }

  def getHeartbeat(in: HeartbeatRequest): Future[HeartbeatResponse] = call {
    val now = System.currentTimeMillis()
    HeartbeatResponse(in.sessionIds.count(sessions.contains).toLong, now, now - startedAt)
  }

  def getSessionCount(in: Empty): Future[SessionCountResponse] = call {
    SessionCountResponse(sessions.size.toLong)
  }

  def serverControl(in: ServerControlRequest): Future[ServerControlResponse] = call {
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

  def createSession(in: CreateSessionRequest): Future[CreateSessionResponse] = unimplemented
  def saveSession(in: SaveSessionRequest): Future[SaveSessionResponse] = unimplemented
  def destroySession(in: ObjectId): Future[ObjectId] = unimplemented
  def submitChange(in: ChangeRequest): Future[ChangeResponse] = unimplemented
  def undoLastChange(in: ObjectId): Future[ChangeResponse] = unimplemented
  def redoLastUndo(in: ObjectId): Future[ChangeResponse] = unimplemented
  def clearChanges(in: ObjectId): Future[ObjectId] = unimplemented
  def pauseSessionChanges(in: ObjectId): Future[ObjectId] = unimplemented
  def resumeSessionChanges(in: ObjectId): Future[ObjectId] = unimplemented
  def pauseViewportEvents(in: ObjectId): Future[ObjectId] = unimplemented
  def resumeViewportEvents(in: ObjectId): Future[ObjectId] = unimplemented
  def sessionBeginTransaction(in: ObjectId): Future[ObjectId] = unimplemented
  def sessionEndTransaction(in: ObjectId): Future[ObjectId] = unimplemented
  def notifyChangedViewports(in: ObjectId): Future[IntResponse] = unimplemented
  def createViewport(in: CreateViewportRequest): Future[ViewportDataResponse] = unimplemented
  def modifyViewport(in: ModifyViewportRequest): Future[ViewportDataResponse] = unimplemented
  def viewportHasChanges(in: ObjectId): Future[BooleanResponse] = unimplemented
  def getViewportData(in: ViewportDataRequest): Future[ViewportDataResponse] = unimplemented
  def destroyViewport(in: ObjectId): Future[ObjectId] = unimplemented
  def getChangeDetails(in: SessionEvent): Future[ChangeDetailsResponse] = unimplemented
  def getLastChange(in: ObjectId): Future[ChangeDetailsResponse] = unimplemented
  def getLastUndo(in: ObjectId): Future[ChangeDetailsResponse] = unimplemented
  def getComputedFileSize(in: ObjectId): Future[ComputedFileSizeResponse] = unimplemented
  def getByteOrderMark(in: SegmentRequest): Future[ByteOrderMarkResponse] = unimplemented
  def getContentType(in: SegmentRequest): Future[ContentTypeResponse] = unimplemented
  def getLanguage(in: TextRequest): Future[LanguageResponse] = unimplemented
  def getCount(in: CountRequest): Future[CountResponse] = unimplemented
  def getSegment(in: SegmentRequest): Future[SegmentResponse] = unimplemented
  def searchSession(in: SearchRequest): Future[SearchResponse] = unimplemented
  def getByteFrequencyProfile(in: SegmentRequest): Future[ByteFrequencyProfileResponse] = unimplemented
  def getCharacterCounts(in: TextRequest): Future[CharacterCountResponse] = unimplemented
  def subscribeToSessionEvents(in: EventSubscriptionRequest): Source[SessionEvent, NotUsed] =
    Source.future(unimplemented)
  def subscribeToViewportEvents(in: EventSubscriptionRequest): Source[ViewportEvent, NotUsed] =
    Source.future(unimplemented)
  def unsubscribeToSessionEvents(in: ObjectId): Future[ObjectId] = unimplemented
  def unsubscribeToViewportEvents(in: ObjectId): Future[ObjectId] = unimplemented
}
