/*
 * Gives Scala code a client for the Editor gRPC service, built on a Pekko GrpcChannel.
 * EditorClient combines the Editor service methods, builder-returning variants from
 * EditorClientPowerApi, and the close/closed lifecycle of PekkoGrpcClient. The companion's two
 * apply methods build a DefaultEditorClient that either owns a freshly created channel or borrows
 * one from the caller, and that choice decides how close() behaves. Inside the client, each RPC
 * has a private factory that binds the RPC's method descriptor to the channel with call options
 * computed once. A no-argument override returns that builder, and the matching one-argument method
 * invokes it, giving a Future for unary calls or a Source for the two event subscriptions.
 */
package peldavex

import com.google.protobuf.empty.Empty
import org.apache.pekko.{Done, NotUsed}
import org.apache.pekko.actor.ClassicActorSystemProvider
import org.apache.pekko.grpc.internal.{InternalChannel, NettyClientUtils, ScalaServerStreamingRequestBuilder, ScalaUnaryRequestBuilder}
import org.apache.pekko.grpc.scaladsl.{PekkoGrpcClient, SingleResponseRequestBuilder, StreamResponseRequestBuilder}
import org.apache.pekko.grpc.{GrpcChannel, GrpcClientCloseException, GrpcClientSettings, PekkoGrpcGenerated}
import org.apache.pekko.stream.scaladsl.Source

import scala.concurrent.ExecutionContext

/** Accesses an implementation of the Editor service as a client.
  * It will remain open until you call close() on it.
  */
@PekkoGrpcGenerated
trait EditorClient extends Editor with EditorClientPowerApi with PekkoGrpcClient

/**
 * Holds the concrete client and its factories; callers get an EditorClient through apply and never
 * see DefaultEditorClient directly.
 */
@PekkoGrpcGenerated
object EditorClient {
  /**
   * isChannelOwned records whether this instance created the channel itself, which is true only
   * through apply(settings). close() reads it to decide whether it may shut the channel down. The
   * implicit actor system supplies the dispatcher bound to ex.
   */
  private class DefaultEditorClient(channel: GrpcChannel, isChannelOwned: Boolean)(implicit
      sys: ClassicActorSystemProvider
  ) extends EditorClient {
    implicit private val ex: ExecutionContext = sys.classicSystem.dispatcher
    /**
     * Settings come from the channel rather than from a separate argument, so a borrowed channel's
     * configuration also drives the call options built below.
     */
    private val settings = channel.settings
    /**
     * Computed once when the client is constructed and shared by every request builder, so all
     * RPCs from one client carry the same Netty call options.
     */
    private val options = NettyClientUtils.callOptions(settings)

    /**
     * The parameter named channel is an InternalChannel and shadows the constructor's GrpcChannel
     * inside this body. Every caller passes channel.internalChannel. Every other unary factory
     * below follows the same shape and differs only in the descriptor it binds.
     */
    private def getServerInfoRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getServerInfoDescriptor, channel, options, settings)

    private def createSessionRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.createSessionDescriptor, channel, options, settings)

    private def saveSessionRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.saveSessionDescriptor, channel, options, settings)

    private def destroySessionRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.destroySessionDescriptor, channel, options, settings)

    private def submitChangeRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.submitChangeDescriptor, channel, options, settings)

    private def undoLastChangeRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.undoLastChangeDescriptor, channel, options, settings)

    private def redoLastUndoRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.redoLastUndoDescriptor, channel, options, settings)

    private def clearChangesRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.clearChangesDescriptor, channel, options, settings)

    /**
     * The pause and resume pairs for session changes and viewport events all take and return
     * ObjectId. Each pair uses its own descriptor, so a pause never routes to its matching resume
     * on the wire.
     */
    private def pauseSessionChangesRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.pauseSessionChangesDescriptor, channel, options, settings)

    private def resumeSessionChangesRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.resumeSessionChangesDescriptor, channel, options, settings)

    private def pauseViewportEventsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.pauseViewportEventsDescriptor, channel, options, settings)

    private def resumeViewportEventsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.resumeViewportEventsDescriptor, channel, options, settings)

    /**
     * Begin and end transaction are two independent unary calls, and nothing in this client links
     * them. Any pairing or ordering between them is left to the caller and the server.
     */
    private def sessionBeginTransactionRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.sessionBeginTransactionDescriptor, channel, options, settings)

    private def sessionEndTransactionRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.sessionEndTransactionDescriptor, channel, options, settings)

    private def notifyChangedViewportsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.notifyChangedViewportsDescriptor, channel, options, settings)

    private def createViewportRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.createViewportDescriptor, channel, options, settings)

    private def modifyViewportRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.modifyViewportDescriptor, channel, options, settings)

    private def viewportHasChangesRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.viewportHasChangesDescriptor, channel, options, settings)

    private def getViewportDataRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getViewportDataDescriptor, channel, options, settings)

    private def destroyViewportRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.destroyViewportDescriptor, channel, options, settings)

    private def getChangeDetailsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getChangeDetailsDescriptor, channel, options, settings)

    private def getLastChangeRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getLastChangeDescriptor, channel, options, settings)

    private def getLastUndoRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getLastUndoDescriptor, channel, options, settings)

    private def getComputedFileSizeRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getComputedFileSizeDescriptor, channel, options, settings)

    private def getByteOrderMarkRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getByteOrderMarkDescriptor, channel, options, settings)

    private def getContentTypeRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getContentTypeDescriptor, channel, options, settings)

    private def getLanguageRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getLanguageDescriptor, channel, options, settings)

    private def getCountRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getCountDescriptor, channel, options, settings)

    private def getSessionCountRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getSessionCountDescriptor, channel, options, settings)

    private def getSegmentRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getSegmentDescriptor, channel, options, settings)

    private def searchSessionRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.searchSessionDescriptor, channel, options, settings)

    private def getByteFrequencyProfileRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getByteFrequencyProfileDescriptor, channel, options, settings)

    private def getCharacterCountsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getCharacterCountsDescriptor, channel, options, settings)

    private def serverControlRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.serverControlDescriptor, channel, options, settings)

    private def getHeartbeatRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.getHeartbeatDescriptor, channel, options, settings)

    /**
     * Uses the server-streaming builder rather than the unary one, so invoking it yields a stream
     * of SessionEvent values instead of a single Future.
     */
    private def subscribeToSessionEventsRequestBuilder(channel: InternalChannel) =
      new ScalaServerStreamingRequestBuilder(Editor.MethodDescriptors.subscribeToSessionEventsDescriptor, channel, options, settings)

    /**
     * Same streaming shape as the session-event factory, but its elements are ViewportEvent. Both
     * subscriptions take an EventSubscriptionRequest.
     */
    private def subscribeToViewportEventsRequestBuilder(channel: InternalChannel) =
      new ScalaServerStreamingRequestBuilder(Editor.MethodDescriptors.subscribeToViewportEventsDescriptor, channel, options, settings)

    /**
     * Unsubscribing is a plain unary call that takes and returns ObjectId, even though subscribing
     * is streaming. Ending a subscription therefore goes through this separate RPC rather than
     * through the Source returned by the subscribe call.
     */
    private def unsubscribeToSessionEventsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.unsubscribeToSessionEventsDescriptor, channel, options, settings)

    private def unsubscribeToViewportEventsRequestBuilder(channel: InternalChannel) =
      new ScalaUnaryRequestBuilder(Editor.MethodDescriptors.unsubscribeToViewportEventsDescriptor, channel, options, settings)

    /**
     * Each call constructs a new builder from channel.internalChannel, so no builder is cached or
     * shared between calls or threads. Every builder override below follows the same pattern for
     * its own RPC.
     */
    override def getServerInfo(): SingleResponseRequestBuilder[Empty, ServerInfoResponse] =
      getServerInfoRequestBuilder(channel.internalChannel)

    /**
     * The one-argument overload shares the builder method's name and differs only in arity. For
     * example, getServerInfo(Empty()) first calls getServerInfo() to get a fresh unary builder,
     * then invoke(in) sends the request and returns a Future that completes with
     * ServerInfoResponse.
     */
    def getServerInfo(in: Empty): scala.concurrent.Future[ServerInfoResponse] =
      getServerInfo().invoke(in)

    /**
     * The request and response types in the builder's signature must match those of
     * createSessionDescriptor; the factory ties them together.
     */
    override def createSession(): SingleResponseRequestBuilder[CreateSessionRequest, CreateSessionResponse] =
      createSessionRequestBuilder(channel.internalChannel)

    /**
     * Returns the server's CreateSessionResponse through a Future; a failed call surfaces as a
     * failed Future rather than a thrown exception at this line.
     */
    def createSession(in: CreateSessionRequest): scala.concurrent.Future[CreateSessionResponse] =
      createSession().invoke(in)

    override def saveSession(): SingleResponseRequestBuilder[SaveSessionRequest, SaveSessionResponse] =
      saveSessionRequestBuilder(channel.internalChannel)

    def saveSession(in: SaveSessionRequest): scala.concurrent.Future[SaveSessionResponse] =
      saveSession().invoke(in)

    /**
     * Here ObjectId is both input and output. Several session and viewport calls below share that
     * shape and differ only in their descriptor.
     */
    override def destroySession(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      destroySessionRequestBuilder(channel.internalChannel)

    def destroySession(in: ObjectId): scala.concurrent.Future[ObjectId] =
      destroySession().invoke(in)

    override def submitChange(): SingleResponseRequestBuilder[ChangeRequest, ChangeResponse] =
      submitChangeRequestBuilder(channel.internalChannel)

    /**
     * Carries a ChangeRequest and completes with a ChangeResponse; undoLastChange and redoLastUndo
     * reuse the ChangeResponse type but take only an ObjectId.
     */
    def submitChange(in: ChangeRequest): scala.concurrent.Future[ChangeResponse] =
      submitChange().invoke(in)

    override def undoLastChange(): SingleResponseRequestBuilder[ObjectId, ChangeResponse] =
      undoLastChangeRequestBuilder(channel.internalChannel)

    def undoLastChange(in: ObjectId): scala.concurrent.Future[ChangeResponse] =
      undoLastChange().invoke(in)

    override def redoLastUndo(): SingleResponseRequestBuilder[ObjectId, ChangeResponse] =
      redoLastUndoRequestBuilder(channel.internalChannel)

    def redoLastUndo(in: ObjectId): scala.concurrent.Future[ChangeResponse] =
      redoLastUndo().invoke(in)

    override def clearChanges(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      clearChangesRequestBuilder(channel.internalChannel)

    def clearChanges(in: ObjectId): scala.concurrent.Future[ObjectId] =
      clearChanges().invoke(in)

    override def pauseSessionChanges(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      pauseSessionChangesRequestBuilder(channel.internalChannel)

    def pauseSessionChanges(in: ObjectId): scala.concurrent.Future[ObjectId] =
      pauseSessionChanges().invoke(in)

    override def resumeSessionChanges(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      resumeSessionChangesRequestBuilder(channel.internalChannel)

    def resumeSessionChanges(in: ObjectId): scala.concurrent.Future[ObjectId] =
      resumeSessionChanges().invoke(in)

    override def pauseViewportEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      pauseViewportEventsRequestBuilder(channel.internalChannel)

    def pauseViewportEvents(in: ObjectId): scala.concurrent.Future[ObjectId] =
      pauseViewportEvents().invoke(in)

    override def resumeViewportEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      resumeViewportEventsRequestBuilder(channel.internalChannel)

    def resumeViewportEvents(in: ObjectId): scala.concurrent.Future[ObjectId] =
      resumeViewportEvents().invoke(in)

    override def sessionBeginTransaction(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      sessionBeginTransactionRequestBuilder(channel.internalChannel)

    def sessionBeginTransaction(in: ObjectId): scala.concurrent.Future[ObjectId] =
      sessionBeginTransaction().invoke(in)

    override def sessionEndTransaction(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      sessionEndTransactionRequestBuilder(channel.internalChannel)

    def sessionEndTransaction(in: ObjectId): scala.concurrent.Future[ObjectId] =
      sessionEndTransaction().invoke(in)

    /**
     * Takes an ObjectId like the surrounding session calls, but its response is an IntResponse
     * rather than an echoed ObjectId.
     */
    override def notifyChangedViewports(): SingleResponseRequestBuilder[ObjectId, IntResponse] =
      notifyChangedViewportsRequestBuilder(channel.internalChannel)

    def notifyChangedViewports(in: ObjectId): scala.concurrent.Future[IntResponse] =
      notifyChangedViewports().invoke(in)

    /**
     * Creating and modifying a viewport both answer with ViewportDataResponse, the same type
     * getViewportData returns. One response type therefore serves creation, modification and
     * reads.
     */
    override def createViewport(): SingleResponseRequestBuilder[CreateViewportRequest, ViewportDataResponse] =
      createViewportRequestBuilder(channel.internalChannel)

    def createViewport(in: CreateViewportRequest): scala.concurrent.Future[ViewportDataResponse] =
      createViewport().invoke(in)

    override def modifyViewport(): SingleResponseRequestBuilder[ModifyViewportRequest, ViewportDataResponse] =
      modifyViewportRequestBuilder(channel.internalChannel)

    def modifyViewport(in: ModifyViewportRequest): scala.concurrent.Future[ViewportDataResponse] =
      modifyViewport().invoke(in)

    /**
     * Answers with a BooleanResponse for the given ObjectId. Unlike getViewportData, it takes no
     * ViewportDataRequest.
     */
    override def viewportHasChanges(): SingleResponseRequestBuilder[ObjectId, BooleanResponse] =
      viewportHasChangesRequestBuilder(channel.internalChannel)

    def viewportHasChanges(in: ObjectId): scala.concurrent.Future[BooleanResponse] =
      viewportHasChanges().invoke(in)

    override def getViewportData(): SingleResponseRequestBuilder[ViewportDataRequest, ViewportDataResponse] =
      getViewportDataRequestBuilder(channel.internalChannel)

    def getViewportData(in: ViewportDataRequest): scala.concurrent.Future[ViewportDataResponse] =
      getViewportData().invoke(in)

    override def destroyViewport(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      destroyViewportRequestBuilder(channel.internalChannel)

    def destroyViewport(in: ObjectId): scala.concurrent.Future[ObjectId] =
      destroyViewport().invoke(in)

    /**
     * This is the only unary call whose request type is SessionEvent, the element type of the
     * session-event stream. An event received from subscribeToSessionEvents can therefore be
     * passed straight back here.
     */
    override def getChangeDetails(): SingleResponseRequestBuilder[SessionEvent, ChangeDetailsResponse] =
      getChangeDetailsRequestBuilder(channel.internalChannel)

    def getChangeDetails(in: SessionEvent): scala.concurrent.Future[ChangeDetailsResponse] =
      getChangeDetails().invoke(in)

    /**
     * getLastChange and getLastUndo both take an ObjectId and share ChangeDetailsResponse with
     * getChangeDetails, so all three give the same response type.
     */
    override def getLastChange(): SingleResponseRequestBuilder[ObjectId, ChangeDetailsResponse] =
      getLastChangeRequestBuilder(channel.internalChannel)

    def getLastChange(in: ObjectId): scala.concurrent.Future[ChangeDetailsResponse] =
      getLastChange().invoke(in)

    override def getLastUndo(): SingleResponseRequestBuilder[ObjectId, ChangeDetailsResponse] =
      getLastUndoRequestBuilder(channel.internalChannel)

    def getLastUndo(in: ObjectId): scala.concurrent.Future[ChangeDetailsResponse] =
      getLastUndo().invoke(in)

    override def getComputedFileSize(): SingleResponseRequestBuilder[ObjectId, ComputedFileSizeResponse] =
      getComputedFileSizeRequestBuilder(channel.internalChannel)

    def getComputedFileSize(in: ObjectId): scala.concurrent.Future[ComputedFileSizeResponse] =
      getComputedFileSize().invoke(in)

    /**
     * getByteOrderMark, getContentType, getSegment and getByteFrequencyProfile all take a
     * SegmentRequest. Each returns its own response type.
     */
    override def getByteOrderMark(): SingleResponseRequestBuilder[SegmentRequest, ByteOrderMarkResponse] =
      getByteOrderMarkRequestBuilder(channel.internalChannel)

    def getByteOrderMark(in: SegmentRequest): scala.concurrent.Future[ByteOrderMarkResponse] =
      getByteOrderMark().invoke(in)

    override def getContentType(): SingleResponseRequestBuilder[SegmentRequest, ContentTypeResponse] =
      getContentTypeRequestBuilder(channel.internalChannel)

    def getContentType(in: SegmentRequest): scala.concurrent.Future[ContentTypeResponse] =
      getContentType().invoke(in)

    /**
     * getLanguage and getCharacterCounts both take a TextRequest rather than a SegmentRequest.
     */
    override def getLanguage(): SingleResponseRequestBuilder[TextRequest, LanguageResponse] =
      getLanguageRequestBuilder(channel.internalChannel)

    def getLanguage(in: TextRequest): scala.concurrent.Future[LanguageResponse] =
      getLanguage().invoke(in)

    override def getCount(): SingleResponseRequestBuilder[CountRequest, CountResponse] =
      getCountRequestBuilder(channel.internalChannel)

    def getCount(in: CountRequest): scala.concurrent.Future[CountResponse] =
      getCount().invoke(in)

    /**
     * Takes an Empty request, like getServerInfo, so it needs no session or viewport identifier.
     */
    override def getSessionCount(): SingleResponseRequestBuilder[Empty, SessionCountResponse] =
      getSessionCountRequestBuilder(channel.internalChannel)

    def getSessionCount(in: Empty): scala.concurrent.Future[SessionCountResponse] =
      getSessionCount().invoke(in)

    override def getSegment(): SingleResponseRequestBuilder[SegmentRequest, SegmentResponse] =
      getSegmentRequestBuilder(channel.internalChannel)

    def getSegment(in: SegmentRequest): scala.concurrent.Future[SegmentResponse] =
      getSegment().invoke(in)

    /**
     * Sends a SearchRequest and yields a SearchResponse through the same fresh-builder pattern as
     * the other unary calls.
     */
    override def searchSession(): SingleResponseRequestBuilder[SearchRequest, SearchResponse] =
      searchSessionRequestBuilder(channel.internalChannel)

    def searchSession(in: SearchRequest): scala.concurrent.Future[SearchResponse] =
      searchSession().invoke(in)

    override def getByteFrequencyProfile(): SingleResponseRequestBuilder[SegmentRequest, ByteFrequencyProfileResponse] =
      getByteFrequencyProfileRequestBuilder(channel.internalChannel)

    def getByteFrequencyProfile(in: SegmentRequest): scala.concurrent.Future[ByteFrequencyProfileResponse] =
      getByteFrequencyProfile().invoke(in)

    override def getCharacterCounts(): SingleResponseRequestBuilder[TextRequest, CharacterCountResponse] =
      getCharacterCountsRequestBuilder(channel.internalChannel)

    def getCharacterCounts(in: TextRequest): scala.concurrent.Future[CharacterCountResponse] =
      getCharacterCounts().invoke(in)

    /**
     * serverControl and getHeartbeat each have their own request type and pass through the channel
     * the same way as every other unary call.
     */
    override def serverControl(): SingleResponseRequestBuilder[ServerControlRequest, ServerControlResponse] =
      serverControlRequestBuilder(channel.internalChannel)

    def serverControl(in: ServerControlRequest): scala.concurrent.Future[ServerControlResponse] =
      serverControl().invoke(in)

    override def getHeartbeat(): SingleResponseRequestBuilder[HeartbeatRequest, HeartbeatResponse] =
      getHeartbeatRequestBuilder(channel.internalChannel)

    def getHeartbeat(in: HeartbeatRequest): scala.concurrent.Future[HeartbeatResponse] =
      getHeartbeat().invoke(in)

    /**
     * Returns a StreamResponseRequestBuilder instead of a SingleResponseRequestBuilder, matching
     * the server-streaming factory it calls.
     */
    override def subscribeToSessionEvents(): StreamResponseRequestBuilder[EventSubscriptionRequest, SessionEvent] =
      subscribeToSessionEventsRequestBuilder(channel.internalChannel)

    /**
     * invoke on a streaming builder yields a Source of SessionEvent with NotUsed as its
     * materialized value, rather than a Future. Consuming the events means running that Source.
     */
    def subscribeToSessionEvents(in: EventSubscriptionRequest): Source[SessionEvent, NotUsed] =
      subscribeToSessionEvents().invoke(in)

    override def subscribeToViewportEvents(): StreamResponseRequestBuilder[EventSubscriptionRequest, ViewportEvent] =
      subscribeToViewportEventsRequestBuilder(channel.internalChannel)

    /**
     * Same streaming path as the session-event subscription, but it yields ViewportEvent elements.
     */
    def subscribeToViewportEvents(in: EventSubscriptionRequest): Source[ViewportEvent, NotUsed] =
      subscribeToViewportEvents().invoke(in)

    /**
     * Uses a unary builder even though its counterpart subscription streams, so it completes with
     * a single ObjectId.
     */
    override def unsubscribeToSessionEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      unsubscribeToSessionEventsRequestBuilder(channel.internalChannel)

    def unsubscribeToSessionEvents(in: ObjectId): scala.concurrent.Future[ObjectId] =
      unsubscribeToSessionEvents().invoke(in)

    override def unsubscribeToViewportEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] =
      unsubscribeToViewportEventsRequestBuilder(channel.internalChannel)

    def unsubscribeToViewportEvents(in: ObjectId): scala.concurrent.Future[ObjectId] =
      unsubscribeToViewportEvents().invoke(in)

    /**
     * Only a client that created its own channel may close it. With apply(settings),
     * isChannelOwned is true and the returned Future is the channel's own close. With
     * apply(channel), the call throws instead.
     */
    override def close(): scala.concurrent.Future[Done] =
      if (isChannelOwned) {
        channel.close()
      } else {
        // Throws synchronously rather than returning a failed Future, so a caller holding a
        // borrowed channel gets the exception at the call site. The channel itself is left open
        // for its owner to close.
        throw new GrpcClientCloseException()
      }

    /**
     * Delegates to the channel whatever the ownership. For a borrowed channel it completes when
     * the caller closes that channel, even though this client's close() cannot do so.
     */
    override def closed: scala.concurrent.Future[Done] = channel.closed
  }

  /**
   *  Creates a EditorClient which allocates and owns its own gRPC channel, uses this allocated channel to make all the calls to the server.
   *  The returned instance should be closed when no longer used in order not to leak resources.
   * @param settings configuration settings used to create the underlying transport
   * @param sys Actor system to run the client on.
   */
  def apply(settings: GrpcClientSettings)(implicit sys: ClassicActorSystemProvider): EditorClient =
    // Each call creates a separate GrpcChannel from the settings, so two clients built from the
    // same settings do not share a channel. Each must be closed on its own.
    new DefaultEditorClient(GrpcChannel(settings), isChannelOwned = true)

  /**
   * Uses the passed in gRPC channel to make all the calls to the server.
   * The channel is to be managed (shutdown) by the caller.
   * @param channel channel to use for requests
   * @param sys Actor system to run the client on.
   */
  def apply(channel: GrpcChannel)(implicit sys: ClassicActorSystemProvider): EditorClient =
    // Several clients can share this one channel; each call to close() on them throws, and
    // shutting the channel down stays with the caller.
    new DefaultEditorClient(channel, isChannelOwned = false)

}

/** Request builders for each call; these defaults are unimplemented and are overridden by the client. */
@PekkoGrpcGenerated
trait EditorClientPowerApi {

  /**
   * ??? throws scala.NotImplementedError when called. DefaultEditorClient overrides each method in
   * this trait, so only a different implementor that skips an override would reach these bodies.
   */
  def getServerInfo(): SingleResponseRequestBuilder[Empty, ServerInfoResponse] = ???

  /**
   * Like every default here, this only fixes the builder's request and response types; the body
   * does nothing beyond throwing.
   */
  def createSession(): SingleResponseRequestBuilder[CreateSessionRequest, CreateSessionResponse] = ???

  def saveSession(): SingleResponseRequestBuilder[SaveSessionRequest, SaveSessionResponse] = ???

  def destroySession(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def submitChange(): SingleResponseRequestBuilder[ChangeRequest, ChangeResponse] = ???

  def undoLastChange(): SingleResponseRequestBuilder[ObjectId, ChangeResponse] = ???

  def redoLastUndo(): SingleResponseRequestBuilder[ObjectId, ChangeResponse] = ???

  def clearChanges(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def pauseSessionChanges(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def resumeSessionChanges(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def pauseViewportEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def resumeViewportEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def sessionBeginTransaction(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def sessionEndTransaction(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  def notifyChangedViewports(): SingleResponseRequestBuilder[ObjectId, IntResponse] = ???

  def createViewport(): SingleResponseRequestBuilder[CreateViewportRequest, ViewportDataResponse] = ???

  def modifyViewport(): SingleResponseRequestBuilder[ModifyViewportRequest, ViewportDataResponse] = ???

  def viewportHasChanges(): SingleResponseRequestBuilder[ObjectId, BooleanResponse] = ???

  def getViewportData(): SingleResponseRequestBuilder[ViewportDataRequest, ViewportDataResponse] = ???

  def destroyViewport(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  /**
   * Its request type is SessionEvent, the same as the session stream's element type, which keeps
   * the two signatures in step.
   */
  def getChangeDetails(): SingleResponseRequestBuilder[SessionEvent, ChangeDetailsResponse] = ???

  def getLastChange(): SingleResponseRequestBuilder[ObjectId, ChangeDetailsResponse] = ???

  def getLastUndo(): SingleResponseRequestBuilder[ObjectId, ChangeDetailsResponse] = ???

  def getComputedFileSize(): SingleResponseRequestBuilder[ObjectId, ComputedFileSizeResponse] = ???

  def getByteOrderMark(): SingleResponseRequestBuilder[SegmentRequest, ByteOrderMarkResponse] = ???

  def getContentType(): SingleResponseRequestBuilder[SegmentRequest, ContentTypeResponse] = ???

  def getLanguage(): SingleResponseRequestBuilder[TextRequest, LanguageResponse] = ???

  def getCount(): SingleResponseRequestBuilder[CountRequest, CountResponse] = ???

  def getSessionCount(): SingleResponseRequestBuilder[Empty, SessionCountResponse] = ???

  def getSegment(): SingleResponseRequestBuilder[SegmentRequest, SegmentResponse] = ???

  def searchSession(): SingleResponseRequestBuilder[SearchRequest, SearchResponse] = ???

  def getByteFrequencyProfile(): SingleResponseRequestBuilder[SegmentRequest, ByteFrequencyProfileResponse] = ???

  def getCharacterCounts(): SingleResponseRequestBuilder[TextRequest, CharacterCountResponse] = ???

  def serverControl(): SingleResponseRequestBuilder[ServerControlRequest, ServerControlResponse] = ???

  def getHeartbeat(): SingleResponseRequestBuilder[HeartbeatRequest, HeartbeatResponse] = ???

  /**
   * One of only two defaults typed as StreamResponseRequestBuilder; all the others are
   * SingleResponseRequestBuilder.
   */
  def subscribeToSessionEvents(): StreamResponseRequestBuilder[EventSubscriptionRequest, SessionEvent] = ???

  /**
   * Streaming counterpart for viewport events; an override must return a server-streaming builder
   * to match this signature.
   */
  def subscribeToViewportEvents(): StreamResponseRequestBuilder[EventSubscriptionRequest, ViewportEvent] = ???

  /**
   * The unsubscribe defaults are typed as single-response builders even though the subscriptions
   * they pair with stream.
   */
  def unsubscribeToSessionEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

  /**
   * Last of the defaults; like the others it throws unless overridden, as DefaultEditorClient
   * does.
   */
  def unsubscribeToViewportEvents(): SingleResponseRequestBuilder[ObjectId, ObjectId] = ???

}
