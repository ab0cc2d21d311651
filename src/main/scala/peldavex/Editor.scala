/*
 * Declares the peldavex.Editor gRPC service for Pekko gRPC and its wire-level description. The
 * Editor trait lists every call a server must implement: each takes one decoded protobuf request,
 * and most answer with a Future of one response message, while the two event subscriptions answer
 * with a Source stream. The companion object builds one ScalaPB serializer per message type in
 * Serializers. MethodDescriptors wraps those serializers in Marshallers and builds a gRPC
 * MethodDescriptor per call, fixing its wire path, its unary or server-streaming kind and its
 * request and response codecs. A call's trait signature, its descriptor's type parameters and its
 * two serializers must name the same message types, so changing a message type means editing all
 * three places together.
 */
package peldavex

import com.google.protobuf.empty.Empty
import io.grpc.MethodDescriptor
import org.apache.pekko.NotUsed
import org.apache.pekko.annotation.ApiMayChange
import org.apache.pekko.grpc.PekkoGrpcGenerated
import org.apache.pekko.grpc.internal.Marshaller
import org.apache.pekko.grpc.scaladsl.{ScalapbProtobufSerializer}
import org.apache.pekko.stream.scaladsl.Source

/**
 * Every member returns either a Future or a Source, so an implementation may finish its work
 * asynchronously instead of blocking the calling thread. The request it receives has already been
 * decoded with the request serializer named in that call's descriptor. Its result is encoded with
 * the paired response serializer.
 */
@PekkoGrpcGenerated
trait Editor {
  /**
   * Takes google.protobuf Empty, so the caller sends no arguments; getSessionCount is the only
   * other call in this trait that takes Empty.
   */
  def getServerInfo(in: Empty): scala.concurrent.Future[peldavex.ServerInfoResponse]

  /**
   * createSession and saveSession each have their own request and response messages.
   * destroySession takes and returns the bare ObjectId message, the same shape that most calls
   * below use when they act on one existing object.
   */
  def createSession(in: peldavex.CreateSessionRequest): scala.concurrent.Future[peldavex.CreateSessionResponse]
  def saveSession(in: peldavex.SaveSessionRequest): scala.concurrent.Future[peldavex.SaveSessionResponse]
  def destroySession(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]

  /**
   * submitChange, undoLastChange and redoLastUndo all answer with ChangeResponse, so a client can
   * handle the result of an edit, an undo and a redo the same way. clearChanges instead answers
   * with an ObjectId.
   */
  def submitChange(in: peldavex.ChangeRequest): scala.concurrent.Future[peldavex.ChangeResponse]
  def undoLastChange(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ChangeResponse]
  def redoLastUndo(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ChangeResponse]
  def clearChanges(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]

  /**
   * These six calls all take and return ObjectId. Nothing in this interface ties a pause to a
   * later resume or a begin to a later end, so any pairing or nesting rule must be kept by the
   * implementation and its callers.
   */
  def pauseSessionChanges(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  def resumeSessionChanges(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  def pauseViewportEvents(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  def resumeViewportEvents(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  def sessionBeginTransaction(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  def sessionEndTransaction(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  /**
   * Takes the same ObjectId as its neighbours but answers with an IntResponse rather than an
   * ObjectId, so its descriptor uses IntResponseSerializer on the response side.
   */
  def notifyChangedViewports(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.IntResponse]

  /**
   * createViewport, modifyViewport and getViewportData all answer with ViewportDataResponse, so
   * all three descriptors share one response serializer.
   */
  def createViewport(in: peldavex.CreateViewportRequest): scala.concurrent.Future[peldavex.ViewportDataResponse]
  def modifyViewport(in: peldavex.ModifyViewportRequest): scala.concurrent.Future[peldavex.ViewportDataResponse]
  /**
   * Answers with a BooleanResponse; it is the only call here that returns that message type.
   */
  def viewportHasChanges(
      in: peldavex.ObjectId): scala.concurrent.Future[peldavex.BooleanResponse]
  def getViewportData(
      in: peldavex.ViewportDataRequest): scala.concurrent.Future[peldavex.ViewportDataResponse]
  def destroyViewport(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]

  /**
   * The request type is SessionEvent, the same message that subscribeToSessionEvents streams out.
   * An event taken from that stream therefore already has the right type to be sent here, and both
   * directions use the single SessionEventSerializer.
   */
  def getChangeDetails(
      in: peldavex.SessionEvent): scala.concurrent.Future[peldavex.ChangeDetailsResponse]
  /**
   * getLastChange and getLastUndo take only an ObjectId, yet answer with the same
   * ChangeDetailsResponse as getChangeDetails.
   */
  def getLastChange(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ChangeDetailsResponse]
  def getLastUndo(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ChangeDetailsResponse]
  def getComputedFileSize(in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ComputedFileSizeResponse]
  /**
   * SegmentRequest is the request type of four calls: getByteOrderMark, getContentType, getSegment
   * and getByteFrequencyProfile. Each of them answers with a different response message.
   */
  def getByteOrderMark(
      in: peldavex.SegmentRequest): scala.concurrent.Future[peldavex.ByteOrderMarkResponse]
  def getContentType(in: peldavex.SegmentRequest): scala.concurrent.Future[peldavex.ContentTypeResponse]
  /**
   * TextRequest is shared by getLanguage and getCharacterCounts.
   */
  def getLanguage(in: peldavex.TextRequest): scala.concurrent.Future[peldavex.LanguageResponse]
  def getCount(in: peldavex.CountRequest): scala.concurrent.Future[peldavex.CountResponse]
  /**
   * Takes Empty like getServerInfo, unlike getCount, which needs a CountRequest.
   */
  def getSessionCount(in: Empty): scala.concurrent.Future[peldavex.SessionCountResponse]
  def getSegment(in: peldavex.SegmentRequest): scala.concurrent.Future[peldavex.SegmentResponse]
  def searchSession(in: peldavex.SearchRequest): scala.concurrent.Future[peldavex.SearchResponse]

  def getByteFrequencyProfile(
      in: peldavex.SegmentRequest): scala.concurrent.Future[peldavex.ByteFrequencyProfileResponse]
  def getCharacterCounts(
      in: peldavex.TextRequest): scala.concurrent.Future[peldavex.CharacterCountResponse]

  def serverControl(
      in: peldavex.ServerControlRequest): scala.concurrent.Future[peldavex.ServerControlResponse]

  def getHeartbeat(
      in: peldavex.HeartbeatRequest): scala.concurrent.Future[peldavex.HeartbeatResponse]

  /**
   * Server-streaming: the single request opens the call, and each element the returned Source
   * emits is sent as one SessionEvent message. The stream's NotUsed materialized value means
   * nothing besides those elements is handed back.
   */
  def subscribeToSessionEvents(
      in: peldavex.EventSubscriptionRequest): Source[peldavex.SessionEvent, NotUsed]
  /**
   * Streams ViewportEvent messages. ViewportEvent is used only here, so its serializer serves only
   * this call's response side.
   */
  def subscribeToViewportEvents(
      in: peldavex.EventSubscriptionRequest): Source[peldavex.ViewportEvent, NotUsed]
  /**
   * Unsubscribing is a separate unary call that takes an ObjectId, not a message on the
   * subscription stream itself.
   */
  def unsubscribeToSessionEvents(
      in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
  def unsubscribeToViewportEvents(
      in: peldavex.ObjectId): scala.concurrent.Future[peldavex.ObjectId]
}

/**
 * Implements Pekko gRPC's ServiceDescription by supplying the service name and the protobuf file
 * descriptor, alongside the serializers and method descriptors used to put calls on the wire.
 */
@PekkoGrpcGenerated
object Editor extends org.apache.pekko.grpc.ServiceDescription {
  /**
   * This must equal the service prefix passed to generateFullMethodName in every descriptor below.
   * Those are separate string literals rather than references to this val, so renaming the service
   * means changing all of them together.
   */
  val name = "peldavex.Editor"
  /**
   * The Java protobuf file descriptor of the schema that defines the request and response
   * messages, exposed as this service's descriptor.
   */
  val descriptor = OmegaEditProto.javaDescriptor

  /**
   * Holds one serializer per message type, built from that type's ScalaPB companion, which does
   * the actual parsing and writing of bytes. As a nested Scala object it is initialized on first
   * access, which happens the first time any descriptor in MethodDescriptors is built. Several
   * instances are shared across calls; ObjectIdSerializer, for example, serves both sides of many
   * descriptors.
   */
  object Serializers {
    /**
     * The package prefix in this name keeps the google.protobuf Empty type apart from the
     * peldavex messages, whose serializers are named by bare type.
     */
    val google_protobuf_EmptySerializer = new ScalapbProtobufSerializer(Empty.messageCompanion)
    /**
     * Request-side serializers come first in this list and response-side ones follow from
     * ServerInfoResponseSerializer on. The order is for reading only, since each descriptor refers
     * to its serializer by name.
     */
    val CreateSessionRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.CreateSessionRequest.messageCompanion)
    val SaveSessionRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.SaveSessionRequest.messageCompanion)
    /**
     * The most widely shared codec here: it is the request marshaller for every call taking an
     * ObjectId, and also the response marshaller for every call that answers with one.
     */
    val ObjectIdSerializer = new ScalapbProtobufSerializer(peldavex.ObjectId.messageCompanion)
    val ChangeRequestSerializer = new ScalapbProtobufSerializer(peldavex.ChangeRequest.messageCompanion)
    val CreateViewportRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.CreateViewportRequest.messageCompanion)
    val ModifyViewportRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.ModifyViewportRequest.messageCompanion)
    val ViewportDataRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.ViewportDataRequest.messageCompanion)
    /**
     * Kept among the request serializers because SessionEvent is the request of getChangeDetails,
     * even though it is also the element type of the session event stream.
     */
    val SessionEventSerializer = new ScalapbProtobufSerializer(peldavex.SessionEvent.messageCompanion)
    val SegmentRequestSerializer = new ScalapbProtobufSerializer(peldavex.SegmentRequest.messageCompanion)
    val TextRequestSerializer = new ScalapbProtobufSerializer(peldavex.TextRequest.messageCompanion)
    val CountRequestSerializer = new ScalapbProtobufSerializer(peldavex.CountRequest.messageCompanion)
    val SearchRequestSerializer = new ScalapbProtobufSerializer(peldavex.SearchRequest.messageCompanion)
    val ServerControlRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.ServerControlRequest.messageCompanion)
    val HeartbeatRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.HeartbeatRequest.messageCompanion)
    val EventSubscriptionRequestSerializer =
      new ScalapbProtobufSerializer(peldavex.EventSubscriptionRequest.messageCompanion)
    /**
     * From here on, each serializer is used as a response marshaller only.
     */
    val ServerInfoResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ServerInfoResponse.messageCompanion)
    val CreateSessionResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.CreateSessionResponse.messageCompanion)
    val SaveSessionResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.SaveSessionResponse.messageCompanion)
    val ChangeResponseSerializer = new ScalapbProtobufSerializer(peldavex.ChangeResponse.messageCompanion)
    val IntResponseSerializer = new ScalapbProtobufSerializer(peldavex.IntResponse.messageCompanion)
    val ViewportDataResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ViewportDataResponse.messageCompanion)
    val BooleanResponseSerializer = new ScalapbProtobufSerializer(peldavex.BooleanResponse.messageCompanion)
    val ChangeDetailsResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ChangeDetailsResponse.messageCompanion)
    val ComputedFileSizeResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ComputedFileSizeResponse.messageCompanion)
    val ByteOrderMarkResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ByteOrderMarkResponse.messageCompanion)
    val ContentTypeResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ContentTypeResponse.messageCompanion)
    val LanguageResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.LanguageResponse.messageCompanion)
    val CountResponseSerializer = new ScalapbProtobufSerializer(peldavex.CountResponse.messageCompanion)
    val SessionCountResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.SessionCountResponse.messageCompanion)
    val SegmentResponseSerializer = new ScalapbProtobufSerializer(peldavex.SegmentResponse.messageCompanion)
    val SearchResponseSerializer = new ScalapbProtobufSerializer(peldavex.SearchResponse.messageCompanion)
    val ByteFrequencyProfileResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ByteFrequencyProfileResponse.messageCompanion)
    val CharacterCountResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.CharacterCountResponse.messageCompanion)
    val ServerControlResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.ServerControlResponse.messageCompanion)
    val HeartbeatResponseSerializer =
      new ScalapbProtobufSerializer(peldavex.HeartbeatResponse.messageCompanion)
    /**
     * Used only as the element codec of subscribeToViewportEventsDescriptor.
     */
    val ViewportEventSerializer = new ScalapbProtobufSerializer(peldavex.ViewportEvent.messageCompanion)
  }

  /**
   * Builds one grpc-java MethodDescriptor per Editor call. Scala initializes these vals in order
   * when MethodDescriptors is first accessed, and each one references Serializers, so that object
   * is ready before any marshaller is created. The ApiMayChange annotation marks these members as
   * open to change without notice.
   */
  @ApiMayChange
  @PekkoGrpcGenerated
  object MethodDescriptors {
    /**
     * generateFullMethodName joins service and method with a slash, giving
     * "peldavex.Editor/GetServerInfo". That string is the wire path of the call. It stays
     * PascalCase and must match what clients send, even though the Scala member is camelCase, so
     * renaming the Scala method is harmless but editing this string is not.
     */
    val getServerInfoDescriptor =
      // The two type parameters must match the trait signature, here Empty in and
      // ServerInfoResponse out. Each step fills one field, and build() then requires the call
      // type, the full name and both marshallers to be set. setSampledToLocalTracing(true) asks
      // grpc-java to sample this call for local tracing, and every descriptor in this object sets
      // it the same way.
      MethodDescriptor.newBuilder[Empty, peldavex.ServerInfoResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetServerInfo"))
        .setRequestMarshaller(new Marshaller(Serializers.google_protobuf_EmptySerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ServerInfoResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * Built by the same chain as the one above; only the type parameters, the wire name and the
     * two serializers differ between descriptors.
     */
    val createSessionDescriptor =
      MethodDescriptor.newBuilder[peldavex.CreateSessionRequest, peldavex.CreateSessionResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "CreateSession"))
        .setRequestMarshaller(new Marshaller(Serializers.CreateSessionRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.CreateSessionResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val saveSessionDescriptor =
      MethodDescriptor.newBuilder[peldavex.SaveSessionRequest, peldavex.SaveSessionResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "SaveSession"))
        .setRequestMarshaller(new Marshaller(Serializers.SaveSessionRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.SaveSessionResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * The request and response marshallers wrap the same ObjectIdSerializer instance, each in its
     * own Marshaller.
     */
    val destroySessionDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "DestroySession"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * For example, generateFullMethodName("peldavex.Editor", "SubmitChange") yields
     * "peldavex.Editor/SubmitChange", which is the path a client must send to reach submitChange.
     */
    val submitChangeDescriptor =
      MethodDescriptor.newBuilder[peldavex.ChangeRequest, peldavex.ChangeResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "SubmitChange"))
        .setRequestMarshaller(new Marshaller(Serializers.ChangeRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ChangeResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * Shares its ChangeResponse codec with submitChange and redoLastUndo. These descriptors differ
     * in request type and wire name only.
     */
    val undoLastChangeDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ChangeResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "UndoLastChange"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ChangeResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val redoLastUndoDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ChangeResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "RedoLastUndo"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ChangeResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val clearChangesDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "ClearChanges"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * The pause, resume and transaction descriptors that follow all have the same types and
     * serializers. The wire name is the only field that tells them apart, so when one is copied to
     * add a new call, that string is the part that must change.
     */
    val pauseSessionChangesDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "PauseSessionChanges"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val resumeSessionChangesDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "ResumeSessionChanges"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val pauseViewportEventsDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "PauseViewportEvents"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val resumeViewportEventsDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "ResumeViewportEvents"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val sessionBeginTransactionDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "SessionBeginTransaction"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val sessionEndTransactionDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "SessionEndTransaction"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * The only ObjectId-taking descriptor that answers with IntResponseSerializer.
     */
    val notifyChangedViewportsDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.IntResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "NotifyChangedViewports"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.IntResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * This descriptor and the two that follow all use ViewportDataResponseSerializer on the
     * response side, matching their shared return type in the trait.
     */
    val createViewportDescriptor =
      MethodDescriptor.newBuilder[peldavex.CreateViewportRequest, peldavex.ViewportDataResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "CreateViewport"))
        .setRequestMarshaller(new Marshaller(Serializers.CreateViewportRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ViewportDataResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val modifyViewportDescriptor =
      MethodDescriptor.newBuilder[peldavex.ModifyViewportRequest, peldavex.ViewportDataResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "ModifyViewport"))
        .setRequestMarshaller(new Marshaller(Serializers.ModifyViewportRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ViewportDataResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val viewportHasChangesDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.BooleanResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "ViewportHasChanges"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.BooleanResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getViewportDataDescriptor =
      MethodDescriptor.newBuilder[peldavex.ViewportDataRequest, peldavex.ViewportDataResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetViewportData"))
        .setRequestMarshaller(new Marshaller(Serializers.ViewportDataRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ViewportDataResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val destroyViewportDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "DestroyViewport"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * The request marshaller wraps SessionEventSerializer, the same serializer instance that
     * subscribeToSessionEventsDescriptor uses for its streamed responses.
     */
    val getChangeDetailsDescriptor =
      MethodDescriptor.newBuilder[peldavex.SessionEvent, peldavex.ChangeDetailsResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetChangeDetails"))
        .setRequestMarshaller(new Marshaller(Serializers.SessionEventSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ChangeDetailsResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getLastChangeDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ChangeDetailsResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetLastChange"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ChangeDetailsResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getLastUndoDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ChangeDetailsResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetLastUndo"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ChangeDetailsResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getComputedFileSizeDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ComputedFileSizeResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetComputedFileSize"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ComputedFileSizeResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * The first of four descriptors that decode their request with SegmentRequestSerializer.
     */
    val getByteOrderMarkDescriptor =
      MethodDescriptor.newBuilder[peldavex.SegmentRequest, peldavex.ByteOrderMarkResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetByteOrderMark"))
        .setRequestMarshaller(new Marshaller(Serializers.SegmentRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ByteOrderMarkResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getContentTypeDescriptor =
      MethodDescriptor.newBuilder[peldavex.SegmentRequest, peldavex.ContentTypeResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetContentType"))
        .setRequestMarshaller(new Marshaller(Serializers.SegmentRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ContentTypeResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getLanguageDescriptor =
      MethodDescriptor.newBuilder[peldavex.TextRequest, peldavex.LanguageResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetLanguage"))
        .setRequestMarshaller(new Marshaller(Serializers.TextRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.LanguageResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getCountDescriptor =
      MethodDescriptor.newBuilder[peldavex.CountRequest, peldavex.CountResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetCount"))
        .setRequestMarshaller(new Marshaller(Serializers.CountRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.CountResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * Decodes its request with google_protobuf_EmptySerializer, as getServerInfoDescriptor does,
     * because both calls take no arguments.
     */
    val getSessionCountDescriptor =
      MethodDescriptor.newBuilder[Empty, peldavex.SessionCountResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetSessionCount"))
        .setRequestMarshaller(new Marshaller(Serializers.google_protobuf_EmptySerializer))
        .setResponseMarshaller(new Marshaller(Serializers.SessionCountResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getSegmentDescriptor =
      MethodDescriptor.newBuilder[peldavex.SegmentRequest, peldavex.SegmentResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetSegment"))
        .setRequestMarshaller(new Marshaller(Serializers.SegmentRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.SegmentResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val searchSessionDescriptor =
      MethodDescriptor.newBuilder[peldavex.SearchRequest, peldavex.SearchResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "SearchSession"))
        .setRequestMarshaller(new Marshaller(Serializers.SearchRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.SearchResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getByteFrequencyProfileDescriptor =
      MethodDescriptor.newBuilder[peldavex.SegmentRequest, peldavex.ByteFrequencyProfileResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetByteFrequencyProfile"))
        .setRequestMarshaller(new Marshaller(Serializers.SegmentRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ByteFrequencyProfileResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * Shares TextRequestSerializer with getLanguageDescriptor, while each answers with its own
     * response message.
     */
    val getCharacterCountsDescriptor =
      MethodDescriptor.newBuilder[peldavex.TextRequest, peldavex.CharacterCountResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetCharacterCounts"))
        .setRequestMarshaller(new Marshaller(Serializers.TextRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.CharacterCountResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val serverControlDescriptor =
      MethodDescriptor.newBuilder[peldavex.ServerControlRequest, peldavex.ServerControlResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "ServerControl"))
        .setRequestMarshaller(new Marshaller(Serializers.ServerControlRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ServerControlResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val getHeartbeatDescriptor =
      MethodDescriptor.newBuilder[peldavex.HeartbeatRequest, peldavex.HeartbeatResponse]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("peldavex.Editor", "GetHeartbeat"))
        .setRequestMarshaller(new Marshaller(Serializers.HeartbeatRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.HeartbeatResponseSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * SERVER_STREAMING lets one request be answered by many response messages, matching the Source
     * return type in the trait. The response marshaller encodes each streamed SessionEvent
     * separately. The full name is wrapped across lines only for width and still resolves to
     * "peldavex.Editor/SubscribeToSessionEvents".
     */
    val subscribeToSessionEventsDescriptor =
      MethodDescriptor.newBuilder[peldavex.EventSubscriptionRequest, peldavex.SessionEvent]()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName(
          MethodDescriptor.generateFullMethodName("peldavex.Editor", "SubscribeToSessionEvents"))
        .setRequestMarshaller(new Marshaller(Serializers.EventSubscriptionRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.SessionEventSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * Also SERVER_STREAMING. Its response marshaller wraps ViewportEventSerializer, the only use
     * of that serializer.
     */
    val subscribeToViewportEventsDescriptor =
      MethodDescriptor.newBuilder[peldavex.EventSubscriptionRequest, peldavex.ViewportEvent]()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName(
          MethodDescriptor.generateFullMethodName("peldavex.Editor", "SubscribeToViewportEvents"))
        .setRequestMarshaller(new Marshaller(Serializers.EventSubscriptionRequestSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ViewportEventSerializer))
        .setSampledToLocalTracing(true)
        .build()
    /**
     * This descriptor is UNARY even though it pairs with a streaming subscription: it takes one
     * ObjectId and returns one ObjectId, both through ObjectIdSerializer.
     */
    val unsubscribeToSessionEventsDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(
          MethodDescriptor.generateFullMethodName("peldavex.Editor", "UnsubscribeToSessionEvents"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
    val unsubscribeToViewportEventsDescriptor =
      MethodDescriptor.newBuilder[peldavex.ObjectId, peldavex.ObjectId]()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(
          MethodDescriptor.generateFullMethodName("peldavex.Editor", "UnsubscribeToViewportEvents"))
        .setRequestMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setResponseMarshaller(new Marshaller(Serializers.ObjectIdSerializer))
        .setSampledToLocalTracing(true)
        .build()
  }
}
