/*
 * Checks the search and analysis calls end to end, through the client, await and assertRefused
 * that ServerFixture provides. Each test builds its content with an insert into an empty session,
 * then checks answers and the gRPC status codes of refusals.
 */
package peldavex

import com.google.protobuf.ByteString
import io.grpc.Status.Code
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class AnalysisTest extends ServerFixture {
  private def open(data: Array[Byte]): String = {
    // An empty session, then one insert at 0, so the content is held in memory and reached through
    // the change path.
    val id = await(client.createSession(CreateSessionRequest())).sessionId
    await(client.submitChange(ChangeRequest(id, ChangeKind.CHANGE_INSERT, 0, 0, Some(ByteString.copyFrom(data)))))
    id
  }
  private def bytes(values: Int*): Array[Byte] = values.map(_.toByte).toArray
  private def utf8(text: String): Array[Byte] = text.getBytes("UTF-8")
  /**
   * A length of 1 MiB, which the server cuts at the content's end.
   */
  private def whole(id: String) = SegmentRequest(id, 0, 1 << 20)

  @Test def searchesTheEditedContentWithEachOption(): Unit = {
    val id = open(utf8("abc ABC xbc abc"))
    // Overwriting "x" with "a" at 8 gives "abc ABC abc abc", so the search runs over edited bytes.
    await(client.submitChange(ChangeRequest(id, ChangeKind.CHANGE_OVERWRITE, 8, 0, Some(ByteString.copyFromUtf8("a")))))
    def search(request: SearchRequest) = await(client.searchSession(request.withSessionId(id).withPattern(ByteString.copyFromUtf8("abc")))).matchOffset
    val plain = SearchRequest("", ByteString.EMPTY, None, None, None, None, None)
    assertEquals(Seq(0L, 8L, 12L), search(plain))
    // Folding case adds the match at 4.
    assertEquals(Seq(0L, 4L, 8L, 12L), search(plain.withIsCaseInsensitive(true)))
    assertEquals(Seq(12L, 8L, 0L), search(plain.withIsReverse(true)))
    // Offset 1 and length 10 end the window at 11, leaving only the start at 8; 12 would run past
    // it.
    assertEquals(Seq(8L), search(plain.withOffset(1).withLength(10)))
    // The limit is applied after reversing, keeping 12 and 8 rather than 0 and 8.
    assertEquals(Seq(12L, 8L), search(plain.withIsReverse(true).withLimit(2)))
    assertEquals(Seq(0L, 8L, 12L), search(plain.withLimit(Long.MaxValue)))
  }

  @Test def findsEachByteOrderMark(): Unit = {
    // Each mark is followed by "x". The UTF-32LE mark begins with the UTF-16LE one, so finding 4
    // bytes there shows the longer mark is tried first; the empty mark leaves just "x".
    val marks = Seq("UTF-8" -> bytes(0xEF, 0xBB, 0xBF), "UTF-16LE" -> bytes(0xFF, 0xFE), "UTF-16BE" -> bytes(0xFE, 0xFF),
      "UTF-32LE" -> bytes(0xFF, 0xFE, 0, 0), "UTF-32BE" -> bytes(0, 0, 0xFE, 0xFF), "none" -> Array.emptyByteArray)
    for ((name, mark) <- marks) {
      val found = await(client.getByteOrderMark(whole(open(mark ++ utf8("x")))))
      assertEquals((name, mark.length.toLong), (found.byteOrderMark, found.byteOrderMarkBytes))
    }
  }

  @Test def profilesByteFrequencies(): Unit = {
    // Offset 1 and length 4 take 0xFF, 0xFF, 'a', 'a', leaving out the leading 0 and the last 'a'.
    val profile = await(client.getByteFrequencyProfile(SegmentRequest(open(bytes(0, 0xFF, 0xFF, 'a', 'a', 'a')), 1, 4))).frequency
    assertEquals(256, profile.size)
    assertEquals((0L, 2L, 2L, 4L), (profile(0), profile(0xFF), profile('a'), profile.sum))
  }

  @Test def countsUtf8CharactersByWidth(): Unit = {
    // After the 3-byte mark come characters of 1, 2, 3 and 4 bytes in UTF-8 and a lone 0xFF, one
    // of each width and one invalid byte.
    val id = open(bytes(0xEF, 0xBB, 0xBF) ++ utf8("a\u00e9\u20ac\ud83d\ude00") ++ bytes(0xFF))
    val counts = await(client.getCharacterCounts(TextRequest(id, 0, 1 << 20, "UTF-8")))
    assertEquals(("UTF-8", 3L), (counts.byteOrderMark, counts.byteOrderMarkBytes))
    assertEquals(Seq(1L, 1L, 1L, 1L, 1L),
      Seq(counts.singleByteChars, counts.doubleByteChars, counts.tripleByteChars, counts.quadByteChars, counts.invalidBytes))
  }

  @Test def countsUtf16CharactersWithASurrogatePair(): Unit = {
    // "a" and "é" take 2 bytes each and the surrogate pair 4; the trailing lone low surrogate is
    // expected to count as 2 invalid bytes.
    val id = open(bytes(0xFE, 0xFF) ++ "a\u00e9\ud83d\ude00".getBytes("UTF-16BE") ++ bytes(0xDC, 0x00))
    val counts = await(client.getCharacterCounts(TextRequest(id, 0, 1 << 20, "UTF-16BE")))
    assertEquals(("UTF-16BE", 2L), (counts.byteOrderMark, counts.byteOrderMarkBytes))
    assertEquals(Seq(0L, 2L, 0L, 1L, 2L),
      Seq(counts.singleByteChars, counts.doubleByteChars, counts.tripleByteChars, counts.quadByteChars, counts.invalidBytes))
  }

  @Test def detectsContentTypes(): Unit = {
    // The PNG signature followed by the start of an IHDR chunk.
    val png = bytes(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R')
    assertEquals("image/png", await(client.getContentType(whole(open(png)))).contentType)
    assertEquals("text/plain", await(client.getContentType(whole(open(utf8("Just some plain words.\n"))))).contentType)
  }

  @Test def detectsLanguages(): Unit = {
    val english = "The quick brown fox jumps over the lazy dog while the farmer watches from the kitchen window " +
      "and wonders whether the weather will hold until the harvest is brought in."
    val french = "Le renard brun saute par-dessus le chien paresseux pendant que le fermier regarde depuis la " +
      "fenêtre de la cuisine et se demande si le temps restera beau jusqu'à la fin des moissons."
    // "none" decodes as UTF-8.
    assertEquals("en", await(client.getLanguage(TextRequest(open(utf8(english)), 0, 1 << 20, "none"))).language)
    // UTF-16LE with its mark; the French answer shows the decoded mark doesn't upset detection.
    val withMark = bytes(0xFF, 0xFE) ++ french.getBytes("UTF-16LE")
    assertEquals("fr", await(client.getLanguage(TextRequest(open(withMark), 0, 1 << 20, "UTF-16LE"))).language)
  }

  @Test def refusals(): Unit = {
    val id = open(utf8("abc"))
    assertRefused(Code.NOT_FOUND, client.getByteOrderMark(whole("no-such-session")))
    assertRefused(Code.INVALID_ARGUMENT, client.searchSession(SearchRequest(id, ByteString.EMPTY, None, None, None, None, None)))
    assertRefused(Code.INVALID_ARGUMENT,
      client.searchSession(SearchRequest(id, ByteString.copyFromUtf8("a"), None, None, Some(4L), None, None)))
    assertRefused(Code.INVALID_ARGUMENT, client.getContentType(SegmentRequest(id, 4, 1)))
    // Encoding names outside the mark table are refused only after the segment has been read,
    // inside the analysis work.
    assertRefused(Code.INVALID_ARGUMENT, client.getLanguage(TextRequest(id, 0, 3, "EBCDIC")))
    assertRefused(Code.INVALID_ARGUMENT, client.getCharacterCounts(TextRequest(id, 0, 3, "UTF-7")))
  }
}
