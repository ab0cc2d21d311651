/*
 * Exercises viewports and the two event streams, session and viewport, over the shared client. A
 * subscription is a server stream read through Sink.queue, and listen waits for its reply headers
 * so the server holds the stream before any edit. Tests act first and pull events afterwards, so
 * the queue must keep events in order until they are read. A stream that has ended shows up as
 * next returning None.
 */
package peldavex

import com.google.protobuf.ByteString
import io.grpc.Status.Code
import org.apache.pekko.grpc.GrpcResponseMetadata
import org.apache.pekko.stream.scaladsl.{Keep, Sink, SinkQueueWithCancel, Source}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.concurrent.Future

class ViewportTest extends ServerFixture {
  private def open(text: String): String = {
    val id = await(client.createSession(CreateSessionRequest())).sessionId
    // Always sends a non-zero-length insert at 0; edit always passes length 0.
    edit(id, ChangeKind.CHANGE_INSERT, 0, text)
    id
  }
  private def edit(id: String, kind: ChangeKind, offset: Long, text: String): Long =
    await(client.submitChange(ChangeRequest(id, kind, offset, 0, Some(ByteString.copyFromUtf8(text))))).serial
  private def viewport(session: String, offset: Long, capacity: Long): ViewportDataResponse =
    await(client.createViewport(CreateViewportRequest(session, offset, capacity)))
  private def hasChanges(viewport: String): Boolean = await(client.viewportHasChanges(ObjectId(viewport))).response

  /** Runs a subscription; once its reply headers are in, the server holds the stream. */
  private def listen[T](source: Source[T, Future[GrpcResponseMetadata]]): SinkQueueWithCancel[T] = {
    // Keep.both returns both the header future and the pull queue; the headers are needed for
    // ordering, and the queue for reading.
    val (headers, queue) = source.toMat(Sink.queue[T]())(Keep.both).run()
    await(headers)
    queue
  }
  /**
   * pull gives None once the stream completes; a stream that fails makes the await throw instead.
   */
  private def next[T](events: SinkQueueWithCancel[T]): Option[T] = await(events.pull())
  private def sessionEvents(id: String, interest: Option[Int] = None) =
    listen(client.subscribeToSessionEvents().invokeWithMetadata(EventSubscriptionRequest(id, interest)))
  private def viewportEvents(id: String) =
    listen(client.subscribeToViewportEvents().invokeWithMetadata(EventSubscriptionRequest(id)))

  /**
   * Viewport 2 to 5 of "0123456789" holds "2345". An overwrite at 8 lies outside it; one at 3 lies
   * inside. Reading the data clears the changed flag.
   */
  @Test def aViewportChangesWithAnEditInsideItOnly(): Unit = {
    val id = open("0123456789")
    val v = viewport(id, 2, 4)
    assertEquals("2345", v.data.toStringUtf8)
    edit(id, ChangeKind.CHANGE_OVERWRITE, 8, "X")
    assertFalse(hasChanges(v.viewportId))
    edit(id, ChangeKind.CHANGE_OVERWRITE, 3, "Y")
    assertTrue(hasChanges(v.viewportId))
    assertEquals("2Y45", await(client.getViewportData(ViewportDataRequest(v.viewportId))).data.toStringUtf8)
    assertFalse(hasChanges(v.viewportId))
    // An offset past Int range and past the end gives empty data rather than a refusal, unlike
    // getSegment.
    assertEquals("", viewport(id, 3000000000L, 4).data.toStringUtf8)
  }

  /**
   * Viewport 0 to 2 over "abcdef": inserting "XY" at 1 shows "aXY", the undo restores "abc" under
   * the same serial, and moving to offset 4 with capacity 10 shows "ef" with no serial.
   */
  @Test def aViewportStreamCarriesEditsUndosAndModifies(): Unit = {
    val id = open("abcdef")
    val v = viewport(id, 0, 3).viewportId
    val events = viewportEvents(v)
    val serial = edit(id, ChangeKind.CHANGE_INSERT, 1, "XY")
    await(client.undoLastChange(ObjectId(id)))
    await(client.modifyViewport(ModifyViewportRequest(v, 4, 10)))
    def seen(e: Option[ViewportEvent]) = e.map(e => (e.viewportEventKind, e.serial, e.offset, e.data.toStringUtf8))
    assertEquals(Some((ViewportEventKind.VIEWPORT_EVT_EDIT, Some(serial), 0L, "aXY")), seen(next(events)))
    assertEquals(Some((ViewportEventKind.VIEWPORT_EVT_UNDO, Some(serial), 0L, "abc")), seen(next(events)))
    assertEquals(Some((ViewportEventKind.VIEWPORT_EVT_MODIFY, None, 4L, "ef")), seen(next(events)))
    await(client.unsubscribeToViewportEvents(ObjectId(v)))
    assertEquals(None, next(events))
  }

  /**
   * Only the first viewport covers offset 0, so notify reports 1. The first event read is CHANGES,
   * so no edit event was queued while events were paused.
   */
  @Test def notifyReachesViewportsThatChangedWhileEventsWerePaused(): Unit = {
    val id = open("abcdef")
    val changing = viewport(id, 0, 2).viewportId
    viewport(id, 4, 2)
    val events = viewportEvents(changing)
    await(client.pauseViewportEvents(ObjectId(id)))
    edit(id, ChangeKind.CHANGE_OVERWRITE, 0, "A")
    await(client.resumeViewportEvents(ObjectId(id)))
    assertEquals(1L, await(client.notifyChangedViewports(ObjectId(id))).response)
    val event = next(events).get
    assertEquals((ViewportEventKind.VIEWPORT_EVT_CHANGES, "Ab"), (event.viewportEventKind, event.data.toStringUtf8))
  }

  /**
   * The three numbers match the file size, the number of changes and the number of undos: 5, 2, 0
   * after the edit and 3, 1, 1 after the undo.
   */
  @Test def aSessionStreamCarriesEditsAndUndosUntilUnsubscribed(): Unit = {
    val id = open("abc")
    val events = sessionEvents(id)
    val serial = edit(id, ChangeKind.CHANGE_INSERT, 3, "de")
    await(client.undoLastChange(ObjectId(id)))
    val edited = next(events).get
    assertEquals(SessionEvent(id, SessionEventKind.SESSION_EVT_EDIT, 5, 2, 0, Some(serial)), edited)
    // The event as received carries enough to fetch its change's data.
    assertEquals("de", await(client.getChangeDetails(edited)).data.toStringUtf8)
    assertEquals(SessionEvent(id, SessionEventKind.SESSION_EVT_UNDO, 3, 1, 1, Some(serial)), next(events).get)
    await(client.unsubscribeToSessionEvents(ObjectId(id)))
    assertEquals(None, next(events))
  }

  @Test def streamsTheirClientsDroppedDontStopTheSessionBeingDestroyed(): Unit = {
    val id = open("abc")
    val v = viewport(id, 0, 1).viewportId
    Seq(sessionEvents(id), viewportEvents(v)).foreach(_.cancel())
    // Cancelling is seen by the server only later; destroying before then is not what this test
    // checks.
    Thread.sleep(500) // till the server has seen both streams end
    await(client.destroySession(ObjectId(id)))
    assertRefused(Code.NOT_FOUND, client.getComputedFileSize(ObjectId(id)))
  }

  @Test def anInterestMaskKeepsOnlyItsKinds(): Unit = {
    val id = open("abc")
    // Interest is a bit mask made by OR-ing the kinds' values.
    val interest = SessionEventKind.SESSION_EVT_UNDO.value | SessionEventKind.SESSION_EVT_CREATE_VIEWPORT.value
    val events = sessionEvents(id, Some(interest))
    // The delete, pause and resume make no events of the masked kinds, so the first two events
    // read must be the undo and the viewport creation.
    edit(id, ChangeKind.CHANGE_DELETE, 0, "")
    await(client.pauseSessionChanges(ObjectId(id)))
    await(client.resumeSessionChanges(ObjectId(id)))
    await(client.undoLastChange(ObjectId(id)))
    viewport(id, 0, 1)
    assertEquals(SessionEventKind.SESSION_EVT_UNDO, next(events).get.sessionEventKind)
    assertEquals(SessionEventKind.SESSION_EVT_CREATE_VIEWPORT, next(events).get.sessionEventKind)
  }

  @Test def destroyingEndsViewportsAndTheirStreams(): Unit = {
    val id = open("abc")
    val first = viewport(id, 0, 1).viewportId
    // A requested viewport id is used as given.
    val second = await(client.createViewport(CreateViewportRequest(id, 1, 1, Some("second-viewport")))).viewportId
    assertEquals("second-viewport", second)
    val counted = await(client.getCount(CountRequest(id, Seq(CountKind.COUNT_VIEWPORTS)))).counts.head.count
    assertEquals(2L, counted)
    val sessionStream = sessionEvents(id)
    val firstStream = viewportEvents(first)
    val secondStream = viewportEvents(second)
    // Destroying one viewport ends only its own stream and is reported on the session stream.
    // Destroying the session then ends the other viewport's stream and the session stream, and
    // removes the viewport.
    await(client.destroyViewport(ObjectId(first)))
    assertEquals(None, next(firstStream))
    assertEquals(SessionEventKind.SESSION_EVT_DESTROY_VIEWPORT, next(sessionStream).get.sessionEventKind)
    await(client.destroySession(ObjectId(id)))
    assertEquals(None, next(secondStream))
    assertEquals(None, next(sessionStream))
    assertRefused(Code.NOT_FOUND, client.getViewportData(ViewportDataRequest(second)))
  }

  @Test def refusals(): Unit = {
    val id = open("abc")
    assertRefused(Code.NOT_FOUND, client.createViewport(CreateViewportRequest("no-such-session", 0, 1)))
    // A negative offset or capacity is refused, and so is a requested id that is already in use.
    assertRefused(Code.INVALID_ARGUMENT, client.createViewport(CreateViewportRequest(id, -1, 1)))
    assertRefused(Code.INVALID_ARGUMENT, client.createViewport(CreateViewportRequest(id, 0, -1)))
    val v = viewport(id, 0, 1).viewportId
    assertRefused(Code.ALREADY_EXISTS, client.createViewport(CreateViewportRequest(id, 0, 1, Some(v))))
    assertRefused(Code.INVALID_ARGUMENT, client.modifyViewport(ModifyViewportRequest(v, -1, 1)))
    assertRefused(Code.NOT_FOUND, client.viewportHasChanges(ObjectId("no-such-viewport")))
    assertRefused(Code.NOT_FOUND, client.unsubscribeToViewportEvents(ObjectId("no-such-viewport")))
    // These are run without listen, so a bad id fails the stream itself, here through Sink.head.
    assertRefused(Code.NOT_FOUND, client.subscribeToSessionEvents(EventSubscriptionRequest("no-such-session")).runWith(Sink.head))
    assertRefused(Code.NOT_FOUND, client.subscribeToViewportEvents(EventSubscriptionRequest("no-such-viewport")).runWith(Sink.head))
  }
}
