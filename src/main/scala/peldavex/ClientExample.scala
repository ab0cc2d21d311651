package peldavex

import com.google.protobuf.ByteString
import org.apache.pekko.actor.ActorSystem
import org.apache.pekko.grpc.GrpcClientSettings

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/**
 * How a program uses EditorClient: opens a session on a file, inserts a text at its start, prints
 * the first bytes of the edited content and where the text is found, and saves the edited content.
 *
 * Arguments: host port input-file text output-file
 */
object ClientExample {
  def main(args: Array[String]): Unit = {
    val Array(host, port, input, text, output) = args
    implicit val system: ActorSystem = ActorSystem("peldavex-client")
    val client = EditorClient(GrpcClientSettings.connectToServiceAt(host, port.toInt).withTls(false))
    def await[T](f: Future[T]): T = Await.result(f, 30.seconds)
    try {
      val id = await(client.createSession(CreateSessionRequest(filePath = Some(input)))).sessionId
      val inserted = ByteString.copyFromUtf8(text)
      await(client.submitChange(ChangeRequest(id, ChangeKind.CHANGE_INSERT, 0, inserted.size.toLong, Some(inserted))))
      val start = await(client.getSegment(SegmentRequest(id, 0, 64))).data
      println(s"first bytes: ${start.toStringUtf8}")
      val found = await(client.searchSession(SearchRequest(id, inserted, None, None, None, None, None))).matchOffset
      println(s"'$text' found at: ${found.mkString(", ")}")
      val saved = await(client.saveSession(SaveSessionRequest(id, output, IOFlags.IO_FLG_NONE))).filePath
      println(s"saved to: $saved")
      await(client.destroySession(ObjectId(id)))
    } finally {
      await(client.close())
      await(system.terminate())
    }
  }
}
