/*
 * Exercises editing sessions through the shared client: opening files, the three change kinds,
 * undo and redo, transactions, pausing, counts, session ids, saving and refusals. Each test makes
 * its own sessions, so only the session count is shared; that test compares against a count read
 * first. Serials returned by submitChange start at 1 for each session, and undo and redo return
 * the serial they act on. Files are written into one temp directory that the whole class shares.
 */
package peldavex

import com.google.protobuf.ByteString
import com.google.protobuf.empty.Empty
import io.grpc.Status.Code
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import java.nio.file.{Files, Path}

class SessionTest extends ServerFixture {
  /**
   * Made once, because the fixture's lifecycle is per class; each test writes under its own file
   * names.
   */
  private val dir = Files.createTempDirectory("peldavex-session-test")

  private def file(name: String, text: String): Path = Files.write(dir.resolve(name), text.getBytes("UTF-8"))
  /**
   * With non-empty text, the insert is the session's change 1, so later serials, counts and undos
   * include it.
   */
  private def open(text: String): String = {
    val id = await(client.createSession(CreateSessionRequest())).sessionId
    if (text.nonEmpty) change(id, ChangeKind.CHANGE_INSERT, 0, text)
    id
  }
  /**
   * Data is always sent, empty for deletes; the defaults let a delete pass only a length and an
   * insert or overwrite only text.
   */
  private def change(id: String, kind: ChangeKind, offset: Long, text: String = "", length: Long = 0): Long =
    await(client.submitChange(ChangeRequest(id, kind, offset, length, Some(ByteString.copyFromUtf8(text))))).serial
  private def content(id: String): String =
    // Length Long.MaxValue from offset 0 reads everything, so a length running past the end is
    // accepted; an offset past the end is refused (see refusals).
    await(client.getSegment(SegmentRequest(id, 0, Long.MaxValue))).data.toStringUtf8
  private def obj(id: String) = ObjectId(id)

  @Test def opensAFileAndEditsItWithEachKind(): Unit = {
    val id = await(client.createSession(CreateSessionRequest(filePath = Some(file("in.txt", "hello world").toString)))).sessionId
    // Trace: "hello world" becomes ">> hello world", deleting 6 at 8 leaves ">> hello", and
    // overwriting "HELLO!" at 3 gives ">> HELLO!". The overwrite runs one byte past the end and
    // grows the size to 9.
    assertEquals(1L, change(id, ChangeKind.CHANGE_INSERT, 0, ">> "))
    assertEquals(2L, change(id, ChangeKind.CHANGE_DELETE, 8, length = 6))
    assertEquals(3L, change(id, ChangeKind.CHANGE_OVERWRITE, 3, "HELLO!"))
    assertEquals(">> HELLO!", content(id))
    assertEquals(9L, await(client.getComputedFileSize(obj(id))).computedFileSize)
    assertEquals("ELL", await(client.getSegment(SegmentRequest(id, 4, 3))).data.toStringUtf8)
  }

  /**
   * "abc" plus "def" at 3 is change 1, and deleting the first byte is change 2, giving "bcdef".
   * Undo and redo both report serial 2.
   */
  @Test def undoRedoAndClear(): Unit = {
    val id = await(client.createSession(CreateSessionRequest(filePath = Some(file("undo.txt", "abc").toString)))).sessionId
    change(id, ChangeKind.CHANGE_INSERT, 3, "def")
    change(id, ChangeKind.CHANGE_DELETE, 0, length = 1)
    assertEquals(2L, await(client.undoLastChange(obj(id))).serial)
    assertEquals("abcdef", content(id))
    val undone = await(client.getLastUndo(obj(id)))
    assertEquals((2L, ChangeKind.CHANGE_DELETE, 0L, 1L), (undone.serial, undone.kind, undone.offset, undone.length))
    assertEquals(2L, await(client.redoLastUndo(obj(id))).serial)
    assertEquals("bcdef", content(id))
    assertEquals(2L, await(client.getLastChange(obj(id))).serial)
    // A hand-built event whose serial picks change 1; its other numbers are zero.
    val event = SessionEvent(id, SessionEventKind.SESSION_EVT_EDIT, 0, 0, 0, Some(1L))
    val first = await(client.getChangeDetails(event))
    assertEquals((ChangeKind.CHANGE_INSERT, 3L, "def"), (first.kind, first.offset, first.data.toStringUtf8))
    // Clearing returns to the file's own content "abc", yet the next change is numbered 3, so
    // serials keep counting after a clear.
    await(client.clearChanges(obj(id)))
    assertEquals("abc", content(id))
    assertEquals(3L, change(id, ChangeKind.CHANGE_INSERT, 0, "x"))
  }

  /**
   * The open insert is change 1. Inside the transaction, "45" at 4 is change 2 and "X" over 0 is
   * change 3. Undo reverses 2 and 3 together and reports 3; redo reports 1 and then 3.
   */
  @Test def aTransactionIsUndoneAndRedoneWhole(): Unit = {
    val id = open("0123")
    await(client.sessionBeginTransaction(obj(id)))
    change(id, ChangeKind.CHANGE_INSERT, 4, "45")
    change(id, ChangeKind.CHANGE_OVERWRITE, 0, "X")
    await(client.sessionEndTransaction(obj(id)))
    assertEquals("X12345", content(id))
    assertEquals(3L, await(client.undoLastChange(obj(id))).serial)
    assertEquals("0123", content(id))
    assertEquals(1L, await(client.undoLastChange(obj(id))).serial)
    assertEquals("", content(id))
    assertEquals(1L, await(client.redoLastUndo(obj(id))).serial)
    assertEquals(3L, await(client.redoLastUndo(obj(id))).serial)
    assertEquals("X12345", content(id))
  }

  @Test def pausedChangesAreRefusedUntilResumed(): Unit = {
    val id = open("abc")
    await(client.pauseSessionChanges(obj(id)))
    // The insert carries no data; it is refused for the pause before its content matters.
    assertRefused(Code.FAILED_PRECONDITION, client.submitChange(ChangeRequest(id, ChangeKind.CHANGE_INSERT, 0)))
    assertRefused(Code.FAILED_PRECONDITION, client.undoLastChange(obj(id)))
    assertRefused(Code.FAILED_PRECONDITION, client.redoLastUndo(obj(id)))
    assertRefused(Code.FAILED_PRECONDITION, client.clearChanges(obj(id)))
    await(client.resumeSessionChanges(obj(id)))
    change(id, ChangeKind.CHANGE_INSERT, 3, "d")
    assertEquals("abcd", content(id))
  }

  /**
   * Trace: "abc" (change 1), a transaction inserting "12" and then "3" gives "312abc" (changes 2
   * and 3), then a delete that is undone. That leaves size 6, three changes, one undo, two change
   * transactions and one undo transaction.
   */
  @Test def countsEachKind(): Unit = {
    val id = open("abc")
    await(client.sessionBeginTransaction(obj(id)))
    change(id, ChangeKind.CHANGE_INSERT, 0, "12")
    change(id, ChangeKind.CHANGE_INSERT, 0, "3")
    await(client.sessionEndTransaction(obj(id)))
    change(id, ChangeKind.CHANGE_DELETE, 0, length = 1)
    await(client.undoLastChange(obj(id)))
    // tail drops the first enum value; the expected map names eight kinds, so the reply must hold
    // exactly one count for each.
    val counts = await(client.getCount(CountRequest(id, CountKind.values.tail))).counts.map(c => c.kind -> c.count).toMap
    assertEquals(Map(
      CountKind.COUNT_COMPUTED_FILE_SIZE -> 6L, CountKind.COUNT_CHANGES -> 3L, CountKind.COUNT_UNDOS -> 1L,
      CountKind.COUNT_VIEWPORTS -> 0L, CountKind.COUNT_CHECKPOINTS -> 0L, CountKind.COUNT_SEARCH_CONTEXTS -> 0L,
      CountKind.COUNT_CHANGE_TRANSACTIONS -> 2L, CountKind.COUNT_UNDO_TRANSACTIONS -> 1L), counts)
  }

  @Test def sessionsAreNamedCountedAndDestroyed(): Unit = {
    // Other tests' sessions live on the shared server, so only the change from this count is
    // checked.
    val before = await(client.getSessionCount(Empty())).count
    assertEquals("mine", await(client.createSession(CreateSessionRequest(sessionIdDesired = Some("mine")))).sessionId)
    assertRefused(Code.ALREADY_EXISTS, client.createSession(CreateSessionRequest(sessionIdDesired = Some("mine"))))
    assertEquals(before + 1, await(client.getSessionCount(Empty())).count)
    await(client.destroySession(obj("mine")))
    assertEquals(before, await(client.getSessionCount(Empty())).count)
    assertRefused(Code.NOT_FOUND, client.getComputedFileSize(obj("mine")))
  }

  /**
   * "old" is overwritten in memory to "new" and saved under each flag. IO_FLG_NONE refuses an
   * existing target. IO_FLG_OVERWRITE replaces the target, but is refused once another program has
   * changed the source file. IO_FLG_FORCE_OVERWRITE writes anyway.
   */
  @Test def savesUnderEachFlag(): Unit = {
    val source = file("save.txt", "old")
    val id = await(client.createSession(CreateSessionRequest(filePath = Some(source.toString)))).sessionId
    change(id, ChangeKind.CHANGE_OVERWRITE, 0, "new")
    val copy = dir.resolve("copy.txt")
    def save(path: Path, flags: IOFlags) = client.saveSession(SaveSessionRequest(id, path.toString, flags))

    assertEquals(copy.toString, await(save(copy, IOFlags.IO_FLG_NONE)).filePath)
    assertEquals("new", Files.readString(copy))
    assertRefused(Code.ALREADY_EXISTS, save(copy, IOFlags.IO_FLG_NONE))
    change(id, ChangeKind.CHANGE_INSERT, 3, "er")
    await(save(copy, IOFlags.IO_FLG_OVERWRITE))
    assertEquals("newer", Files.readString(copy))

    await(save(source, IOFlags.IO_FLG_OVERWRITE))
    assertEquals("newer", Files.readString(source))
    Files.writeString(source, "changed by another program")
    assertRefused(Code.FAILED_PRECONDITION, save(source, IOFlags.IO_FLG_OVERWRITE))
    await(save(source, IOFlags.IO_FLG_FORCE_OVERWRITE))
    assertEquals("newer", Files.readString(source))
  }

  /**
   * "abc" is three bytes, so offset 4 is past the end for both insert and segment; insert at 3 is
   * allowed, as pausedChangesAreRefusedUntilResumed shows.
   */
  @Test def refusals(): Unit = {
    assertRefused(Code.NOT_FOUND, client.createSession(CreateSessionRequest(filePath = Some(dir.resolve("missing").toString))))
    assertRefused(Code.NOT_FOUND, client.submitChange(ChangeRequest("no-such-session", ChangeKind.CHANGE_INSERT, 0)))
    val id = open("abc")
    assertRefused(Code.INVALID_ARGUMENT, client.submitChange(ChangeRequest(id, ChangeKind.CHANGE_INSERT, 4)))
    assertRefused(Code.INVALID_ARGUMENT, client.submitChange(ChangeRequest(id, ChangeKind.CHANGE_DELETE, -1, 1)))
    assertRefused(Code.INVALID_ARGUMENT, client.submitChange(ChangeRequest(id, ChangeKind.UNDEFINED_CHANGE, 0)))
    assertRefused(Code.INVALID_ARGUMENT, client.getSegment(SegmentRequest(id, 4, 1)))
    assertRefused(Code.INVALID_ARGUMENT, client.getCount(CountRequest(id, Seq(CountKind.UNDEFINED_COUNT_KIND))))
    assertRefused(Code.FAILED_PRECONDITION, client.redoLastUndo(obj(id)))
    assertRefused(Code.NOT_FOUND, client.getLastUndo(obj(id)))
    assertRefused(Code.NOT_FOUND, client.getChangeDetails(SessionEvent(id, SessionEventKind.SESSION_EVT_EDIT, 0, 0, 0, Some(9L))))
    // Undoes the open insert, leaving no change to undo or report.
    await(client.undoLastChange(obj(id)))
    assertRefused(Code.FAILED_PRECONDITION, client.undoLastChange(obj(id)))
    assertRefused(Code.NOT_FOUND, client.getLastChange(obj(id)))
    // Ending with no transaction open, or beginning a second one, is refused.
    assertRefused(Code.FAILED_PRECONDITION, client.sessionEndTransaction(obj(id)))
    await(client.sessionBeginTransaction(obj(id)))
    assertRefused(Code.FAILED_PRECONDITION, client.sessionBeginTransaction(obj(id)))
  }
}
