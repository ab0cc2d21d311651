package peldavex

import org.apache.pekko.actor.ActorSystem
import org.apache.pekko.http.scaladsl.Http

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/**
 * Serves the Editor service, with server reflection, over HTTP/2 without TLS. It runs until a
 * ServerControl call stops the service.
 *
 * Options: --interface (default 127.0.0.1) and --port (default 9000).
 */
object EditorServer {
  def bind(service: Editor, interface: String, port: Int)(implicit system: ActorSystem): Future[Http.ServerBinding] =
    Http().newServerAt(interface, port).bind(EditorHandler.withServerReflection(service))

  def main(args: Array[String]): Unit = {
    val options = args.grouped(2).collect { case Array(name, value) => name -> value }.toMap
    val interface = options.getOrElse("--interface", "127.0.0.1")
    val port = options.get("--port").map(_.toInt).getOrElse(9000)

    implicit val system: ActorSystem = ActorSystem("peldavex")
    val service = new EditorService()
    try {
      val binding = Await.result(bind(service, interface, port), 30.seconds)
      val address = binding.localAddress
      println(s"peldavex editor server listening on ${address.getHostString}:${address.getPort}")

      Await.ready(service.stopped, Duration.Inf)
      Await.ready(binding.terminate(5.seconds), 10.seconds)
    } finally Await.ready(system.terminate(), 10.seconds)
  }
}
