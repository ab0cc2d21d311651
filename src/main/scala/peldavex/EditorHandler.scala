/*
 * Routes HTTP requests to an Editor implementation by gRPC method name. The partial handler
 * matches only paths of the form /prefix/method. It reports each match to the telemetry SPI and
 * negotiates a reader and writer from the request. It then decodes the body with that method's
 * request serializer, calls the matching Editor method and encodes the reply. Any failure on the
 * way becomes an error response through the exception mapper. The apply overloads answer NotFound
 * to every other request, and withServerReflection adds the reflection service; the two
 * precomputed reply futures are the only state shared across requests.
 */
package peldavex

import org.apache.pekko.annotation.ApiMayChange
import org.apache.pekko.grpc.PekkoGrpcGenerated
import org.apache.pekko.grpc.internal.TelemetryExtension

@ApiMayChange
@PekkoGrpcGenerated
object EditorHandler {

  import org.apache.pekko
  import pekko.actor.{ ActorSystem, ClassicActorSystemProvider }
  import pekko.grpc.scaladsl.GrpcMarshalling
  import pekko.grpc.scaladsl.ServiceHandler
  import pekko.grpc.Trailers
  import pekko.http.scaladsl.model._
  import pekko.stream.SystemMaterializer
  import pekko.grpc.scaladsl.GrpcExceptionHandler

  import scala.concurrent.Future
  import Editor.Serializers._

  /**
   * Creates a partial function (matches only paths for this service) from a partial implementation.
   * This can then be composed with [[pekko.grpc.scaladsl.ServiceHandler#concatOrNotFound(pekko.http.scaladsl.HttpRequest => scala.concurrent.Future[pekko.http.scaladsl.HttpResponse], pekko.http.scaladsl.HttpRequest => scala.concurrent.Future[pekko.http.scaladsl.HttpResponse]*)]]
   * to construct a handler that can be used with [[pekko.http.scaladsl.server.RouteResult.route2HandlerFlow]]
   */
  def partial(implementation: Editor, prefix: String = Editor.name, eHandler: ActorSystem => PartialFunction[Throwable, Trailers] = GrpcExceptionHandler.defaultMapper)(implicit system: ClassicActorSystemProvider): PartialFunction[HttpRequest, Future[HttpResponse]] = {
    // The system materializer is passed explicitly to every unmarshal call, and importing its
    // execution context supplies the implicit context that the flatMap, map and recoverWith calls
    // below need.
    implicit val mat = SystemMaterializer(system).materializer
    import mat.executionContext
    // The telemetry SPI is resolved once per handler built, not once per request; only its
    // onRequest hook is used, and the request it returns is the one that gets handled.
    val spi = TelemetryExtension(system).spi

    // Called only after the path has matched, with method holding the last path segment. The
    // method string is matched exactly, so a case differing only in letter case falls through to
    // the default case.
    def handle(request: HttpRequest, method: String): Future[HttpResponse] =
      // negotiated picks a reader and writer for the request's content type and runs the dispatch
      // with them; when it yields None, the caller gets the shared UnsupportedMediaType reply and
      // no Editor method is called.
      GrpcMarshalling.negotiated(request, (reader, writer) =>
          (method match {
            // Each unary case takes the same three steps: decode the entity with the request
            // serializer and negotiated reader, flatMap into the Editor method that returns a
            // Future, then map the reply through marshal with the response serializer and writer.
            // A decode failure skips the Editor call and reaches recoverWith.
            case "GetContentType" =>
      (GrpcMarshalling.unmarshal(request.entity)(SegmentRequestSerializer, mat, reader))
      .flatMap(implementation.getContentType)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ContentTypeResponseSerializer, writer, system))
            // GetLastUndo, GetChangeDetails and GetLastChange all encode a ChangeDetailsResponse
            // but take different inputs: an ObjectId here and in GetLastChange, a SessionEvent in
            // GetChangeDetails.
            case "GetLastUndo" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.getLastUndo)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ChangeDetailsResponseSerializer, writer, system))
            // The transaction, pause, resume, clear, destroy and unsubscribe cases all decode an
            // ObjectId and encode an ObjectId reply, so only the Editor method called tells them
            // apart.
            case "SessionBeginTransaction" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.sessionBeginTransaction)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "RedoLastUndo" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.redoLastUndo)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ChangeResponseSerializer, writer, system))
            case "ServerControl" =>
      (GrpcMarshalling.unmarshal(request.entity)(ServerControlRequestSerializer, mat, reader))
      .flatMap(implementation.serverControl)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ServerControlResponseSerializer, writer, system))
            case "GetChangeDetails" =>
      (GrpcMarshalling.unmarshal(request.entity)(SessionEventSerializer, mat, reader))
      .flatMap(implementation.getChangeDetails)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ChangeDetailsResponseSerializer, writer, system))
            // GetServerInfo and GetSessionCount decode google.protobuf.Empty, so the body carries
            // no fields and only its framing is read.
            case "GetServerInfo" =>
      (GrpcMarshalling.unmarshal(request.entity)(google_protobuf_EmptySerializer, mat, reader))
      .flatMap(implementation.getServerInfo)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ServerInfoResponseSerializer, writer, system))
            case "GetByteOrderMark" =>
      (GrpcMarshalling.unmarshal(request.entity)(SegmentRequestSerializer, mat, reader))
      .flatMap(implementation.getByteOrderMark)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ByteOrderMarkResponseSerializer, writer, system))
            case "GetCharacterCounts" =>
      (GrpcMarshalling.unmarshal(request.entity)(TextRequestSerializer, mat, reader))
      .flatMap(implementation.getCharacterCounts)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(CharacterCountResponseSerializer, writer, system))
            case "PauseSessionChanges" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.pauseSessionChanges)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "GetComputedFileSize" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.getComputedFileSize)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ComputedFileSizeResponseSerializer, writer, system))
            case "UnsubscribeToSessionEvents" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.unsubscribeToSessionEvents)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "ResumeViewportEvents" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.resumeViewportEvents)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "UndoLastChange" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.undoLastChange)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ChangeResponseSerializer, writer, system))
            // This is a streaming case, so the Editor method is applied with map rather than
            // flatMap because it does not return a Future. Its result is written with
            // marshalStream, each element encoded as a SessionEvent.
            case "SubscribeToSessionEvents" =>
      (GrpcMarshalling.unmarshal(request.entity)(EventSubscriptionRequestSerializer, mat, reader))
      .map(implementation.subscribeToSessionEvents)
      .map(e => GrpcMarshalling.marshalStream(e, eHandler)(SessionEventSerializer, writer, system))
            case "SessionEndTransaction" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.sessionEndTransaction)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "SearchSession" =>
      (GrpcMarshalling.unmarshal(request.entity)(SearchRequestSerializer, mat, reader))
      .flatMap(implementation.searchSession)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(SearchResponseSerializer, writer, system))
            case "GetSessionCount" =>
      (GrpcMarshalling.unmarshal(request.entity)(google_protobuf_EmptySerializer, mat, reader))
      .flatMap(implementation.getSessionCount)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(SessionCountResponseSerializer, writer, system))
            case "SaveSession" =>
      (GrpcMarshalling.unmarshal(request.entity)(SaveSessionRequestSerializer, mat, reader))
      .flatMap(implementation.saveSession)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(SaveSessionResponseSerializer, writer, system))
            case "DestroySession" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.destroySession)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "GetHeartbeat" =>
      (GrpcMarshalling.unmarshal(request.entity)(HeartbeatRequestSerializer, mat, reader))
      .flatMap(implementation.getHeartbeat)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(HeartbeatResponseSerializer, writer, system))
            // ViewportHasChanges and NotifyChangedViewports share the ObjectId input but reply
            // with a BooleanResponse and an IntResponse respectively.
            case "ViewportHasChanges" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.viewportHasChanges)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(BooleanResponseSerializer, writer, system))
            // Streaming like SubscribeToSessionEvents, but each element is encoded as a
            // ViewportEvent; both subscriptions decode the same EventSubscriptionRequest type.
            case "SubscribeToViewportEvents" =>
      (GrpcMarshalling.unmarshal(request.entity)(EventSubscriptionRequestSerializer, mat, reader))
      .map(implementation.subscribeToViewportEvents)
      .map(e => GrpcMarshalling.marshalStream(e, eHandler)(ViewportEventSerializer, writer, system))
            // ModifyViewport, GetViewportData and CreateViewport all reply with a
            // ViewportDataResponse, each decoding its own request type.
            case "ModifyViewport" =>
      (GrpcMarshalling.unmarshal(request.entity)(ModifyViewportRequestSerializer, mat, reader))
      .flatMap(implementation.modifyViewport)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ViewportDataResponseSerializer, writer, system))
            case "GetSegment" =>
      (GrpcMarshalling.unmarshal(request.entity)(SegmentRequestSerializer, mat, reader))
      .flatMap(implementation.getSegment)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(SegmentResponseSerializer, writer, system))
            case "CreateSession" =>
      (GrpcMarshalling.unmarshal(request.entity)(CreateSessionRequestSerializer, mat, reader))
      .flatMap(implementation.createSession)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(CreateSessionResponseSerializer, writer, system))
            case "NotifyChangedViewports" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.notifyChangedViewports)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(IntResponseSerializer, writer, system))
            case "ClearChanges" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.clearChanges)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "DestroyViewport" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.destroyViewport)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "PauseViewportEvents" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.pauseViewportEvents)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "GetViewportData" =>
      (GrpcMarshalling.unmarshal(request.entity)(ViewportDataRequestSerializer, mat, reader))
      .flatMap(implementation.getViewportData)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ViewportDataResponseSerializer, writer, system))
            // SubmitChange, UndoLastChange and RedoLastUndo all reply with a ChangeResponse; only
            // SubmitChange decodes a ChangeRequest, the other two an ObjectId.
            case "SubmitChange" =>
      (GrpcMarshalling.unmarshal(request.entity)(ChangeRequestSerializer, mat, reader))
      .flatMap(implementation.submitChange)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ChangeResponseSerializer, writer, system))
            case "GetByteFrequencyProfile" =>
      (GrpcMarshalling.unmarshal(request.entity)(SegmentRequestSerializer, mat, reader))
      .flatMap(implementation.getByteFrequencyProfile)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ByteFrequencyProfileResponseSerializer, writer, system))
            case "CreateViewport" =>
      (GrpcMarshalling.unmarshal(request.entity)(CreateViewportRequestSerializer, mat, reader))
      .flatMap(implementation.createViewport)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ViewportDataResponseSerializer, writer, system))
            case "ResumeSessionChanges" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.resumeSessionChanges)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "GetLastChange" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.getLastChange)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ChangeDetailsResponseSerializer, writer, system))
            case "GetCount" =>
      (GrpcMarshalling.unmarshal(request.entity)(CountRequestSerializer, mat, reader))
      .flatMap(implementation.getCount)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(CountResponseSerializer, writer, system))
            case "UnsubscribeToViewportEvents" =>
      (GrpcMarshalling.unmarshal(request.entity)(ObjectIdSerializer, mat, reader))
      .flatMap(implementation.unsubscribeToViewportEvents)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(ObjectIdSerializer, writer, system))
            case "GetLanguage" =>
      (GrpcMarshalling.unmarshal(request.entity)(TextRequestSerializer, mat, reader))
      .flatMap(implementation.getLanguage)
      .map(e => GrpcMarshalling.marshal(e, eHandler)(LanguageResponseSerializer, writer, system))

            // A path that matched the prefix but names no known method is not treated as NotFound.
            // It becomes a failed future, which recoverWith hands to eHandler, so the client
            // receives an error response from the exception mapper.
            case _ => Future.failed(new NotImplementedError(s"Not implemented: $method"))
          })
          .recoverWith(GrpcExceptionHandler.from(eHandler(system.classicSystem))(system, writer))
      ).getOrElse(EditorHandler.unsupportedMediaType)

    // Function.unlift turns the Option-returning function into a PartialFunction that is defined
    // only where it yields Some. This lets orElse or ServiceHandler.concatOrNotFound pass
    // unmatched requests on to other handlers.
    Function.unlift { (req: HttpRequest) =>
      // Matching uses the decoded path only; query string, host and HTTP method play no part in
      // routing.
      req.uri.path match {
        // The path must be exactly two segments with the first equal to prefix (backquotes compare
        // against the value instead of binding a new name). With prefix "p", "/p/GetSegment"
        // dispatches method "GetSegment", while "/p", "/p/GetSegment/x" and "/q/GetSegment" all
        // fall to None.
        case Uri.Path.Slash(Uri.Path.Segment(`prefix`, Uri.Path.Slash(Uri.Path.Segment(method, Uri.Path.Empty)))) => Some(handle(spi.onRequest(prefix, method, req), method))
        // Unmatched paths return None, so the partial function is undefined for them and
        // spi.onRequest is not called.
        case _ => None
      }
    }
  }

  /**
   * Built once and reused for every unmatched request by the apply overloads, which avoids
   * building a new future for each NotFound reply.
   */
  private val notFound = Future.successful(HttpResponse(StatusCodes.NotFound))
  /**
   * Shared reply for requests whose content type negotiated could not serve; like notFound, it is
   * one precomputed completed future.
   */
  private val unsupportedMediaType = Future.successful(HttpResponse(StatusCodes.UnsupportedMediaType))

  /**
   * Creates a complete [[pekko.http.scaladsl.model.HttpRequest]] handler from a partial implementation, so that this can
   * be bound to using [[pekko.http.scaladsl.Http]]().bindAndHandleAsync. It will send "NotFound" replies to any
   * request that isn't for this specific service.
   */
  def apply(implementation: Editor)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Uses the default prefix Editor.name and the default exception mapper; orElse makes the
    // function total by sending NotFound for every path that partial does not match.
    EditorHandler.partial(implementation).orElse{case _ => notFound}

  /**
   * Creates a complete [[pekko.http.scaladsl.model.HttpRequest]] handler from a partial implementation, so that this can
   * be bound to using [[pekko.http.scaladsl.Http]]().bindAndHandleAsync. It will send "NotFound" replies to any
   * request that isn't for this specific service.
   */
  def apply(implementation: Editor, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Editor.name is passed explicitly because eHandler is the third positional parameter of
    // partial, so routing keeps the default prefix while errors use the caller's mapper.
    EditorHandler.partial(implementation, Editor.name, eHandler).orElse{case _ => notFound}

  /**
   * Creates a complete [[pekko.http.scaladsl.model.HttpRequest]] handler from a partial implementation and given path
   * prefix, so that this can be bound to using [[pekko.http.scaladsl.Http]]().bindAndHandleAsync. It will send "NotFound" replies to any
   * request that isn't for this specific service.
   */
  def apply(implementation: Editor, prefix: String)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Only the routing prefix changes; errors still go through GrpcExceptionHandler.defaultMapper.
    EditorHandler.partial(implementation, prefix).orElse{case _ => notFound}

  /**
   * Creates a complete [[pekko.http.scaladsl.model.HttpRequest]] handler from a partial implementation and given path
   * prefix, so that this can be bound to using [[pekko.http.scaladsl.Http]]().bindAndHandleAsync. It will send "NotFound" replies to any
   * request that isn't for this specific service.
   */
  def apply(implementation: Editor, prefix: String, eHandler: ActorSystem => PartialFunction[Throwable, Trailers])(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] =
    // Both the routing prefix and the error mapper come from the caller; unmatched paths still get
    // the shared NotFound reply.
    EditorHandler.partial(implementation, prefix, eHandler).orElse{case _ => notFound}

  /**
   * Creates a complete [[pekko.http.scaladsl.model.HttpRequest]] handler including the gRPC Server Reflection Protocol
   *  from a partial implementation of the Editor and the
   *  [[pekko.grpc.scaladsl.ServerReflection]] services so that they can be bound to via
   * [[pekko.http.scaladsl.Http]]().bindAndHandleAsync. This will send a "NotFound" response to any request
   * to a path other than an exact match of a service supported by this method.
   *
   * @param implementation The partial [[Editor]] implementation.
   */
  def withServerReflection(implementation: Editor)(implicit system: ClassicActorSystemProvider): HttpRequest => Future[HttpResponse] = {
    // The Editor handler is tried first, then the reflection handler built for Editor; a request
    // matching neither receives NotFound. The default prefix and default mapper apply here, and
    // neither can be overridden.
    ServiceHandler.concatOrNotFound(
      EditorHandler.partial(implementation),
      pekko.grpc.scaladsl.ServerReflection.partial(List(Editor)))
  }
}
