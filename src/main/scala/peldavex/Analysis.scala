package peldavex

import org.apache.tika.Tika
import org.apache.tika.langdetect.optimaize.OptimaizeLangDetector

import java.nio.charset.Charset
import java.nio.{ByteBuffer, CharBuffer}

/** What the search and analysis calls work out from a session's bytes. */
object Analysis {
  private def bytes(values: Int*): Array[Byte] = values.map(_.toByte).toArray

  /** The byte order marks by encoding name; UTF-32LE comes before UTF-16LE, whose mark starts it. */
  val ByteOrderMarks: Seq[(String, Array[Byte])] = Seq(
    "UTF-8" -> bytes(0xEF, 0xBB, 0xBF),
    "UTF-32LE" -> bytes(0xFF, 0xFE, 0, 0),
    "UTF-32BE" -> bytes(0, 0, 0xFE, 0xFF),
    "UTF-16LE" -> bytes(0xFF, 0xFE),
    "UTF-16BE" -> bytes(0xFE, 0xFF))

  /** The byte order mark that data starts with, and its length; "none" and 0 when there is none. */
  def byteOrderMark(data: Array[Byte]): (String, Int) =
    ByteOrderMarks.collectFirst { case (name, mark) if data.startsWith(mark) => name -> mark.length }.getOrElse("none" -> 0)

  /** The encoding a text request names, "none" reading as UTF-8, with its mark; None for a name it doesn't know. */
  def encoding(name: String): Option[(String, Array[Byte])] = {
    val named = if (name == "none") "UTF-8" else name
    ByteOrderMarks.find(_._1 == named)
  }

  /** Where pattern starts and fits inside data(from until until); ASCII letters match either case when asked. */
  def search(data: Array[Byte], pattern: Array[Byte], caseInsensitive: Boolean, from: Int, until: Int): Seq[Int] = {
    def fold(b: Byte): Byte = if (caseInsensitive && b >= 'A' && b <= 'Z') (b + ('a' - 'A')).toByte else b
    (from to until - pattern.length).filter(i => pattern.indices.forall(j => fold(data(i + j)) == fold(pattern(j))))
  }

  /** How often each byte value, 0 to 255, occurs in data. */
  def byteFrequencies(data: Array[Byte]): Seq[Long] = {
    val counts = new Array[Long](256)
    data.foreach(b => counts(b & 0xFF) += 1)
    counts.toSeq
  }

  /**
   * Counts the characters of data in the encoding by their width in bytes: element n, for n from 1
   * to 4, counts the characters of n bytes, and element 0 the bytes that form no character.
   */
  def characterCounts(data: Array[Byte], encoding: String): Array[Long] = {
    val counts = new Array[Long](5)
    val in = ByteBuffer.wrap(data)
    val out = CharBuffer.allocate(data.length)
    val decoder = Charset.forName(encoding).newDecoder()
    var result = decoder.decode(in, out, true)
    while (result.isError) {
      counts(0) += result.length
      in.position(in.position() + result.length)
      result = decoder.decode(in, out, true)
    }
    out.flip()
    out.toString.codePoints.forEach { c =>
      val width =
        if (encoding.startsWith("UTF-32")) 4
        else if (encoding.startsWith("UTF-16")) if (c < 0x10000) 2 else 4
        else if (c < 0x80) 1 else if (c < 0x800) 2 else if (c < 0x10000) 3 else 4
      counts(width) += 1
    }
    counts
  }

  private lazy val tika = new Tika()

  /** The media type of data, from Apache Tika's detector. */
  def contentType(data: Array[Byte]): String = tika.detect(data)

  private lazy val languageDetector = new OptimaizeLangDetector().loadModels()

  /** The ISO 639-1 code of the language text is written in, or "unknown". */
  def language(text: String): String = synchronized {
    val result = languageDetector.detect(text)
    if (result.isUnknown) "unknown" else result.getLanguage
  }
}
