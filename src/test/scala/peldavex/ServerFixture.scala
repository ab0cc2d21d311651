package peldavex

import io.grpc.{Status, StatusRuntimeException}
import org.apache.pekko.actor.ActorSystem
import org.apache.pekko.grpc.GrpcClientSettings
import org.junit.jupiter.api.Assertions.{assertEquals, assertThrows}
import org.junit.jupiter.api.{AfterAll, TestInstance}

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/**
 * Starts the service in-process on a free port through EditorServer's own binding, and calls it
 * through EditorClient as a program would.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class ServerFixture {
  implicit val system: ActorSystem = ActorSystem("peldavex-test")
  val service = new EditorService()
  val port: Int = await(EditorServer.bind(service, "127.0.0.1", 0)).localAddress.getPort
  val client: EditorClient = connect(port)

  def connect(port: Int): EditorClient =
    EditorClient(GrpcClientSettings.connectToServiceAt("127.0.0.1", port).withTls(false))

  /** Runs a test against a server of its own, for calls that change the whole server. */
  def withOwnServer(test: (EditorService, EditorClient) => Unit): Unit = {
    val own = new EditorService()
    val ownBinding = await(EditorServer.bind(own, "127.0.0.1", 0))
    val ownClient = connect(ownBinding.localAddress.getPort)
    try test(own, ownClient)
    finally { await(ownClient.close()); await(ownBinding.unbind()) }
  }

  def await[T](f: Future[T]): T = Await.result(f, 30.seconds)

  def assertRefused(code: Status.Code, call: => Future[_]): Unit = {
    val e = assertThrows(classOf[StatusRuntimeException], () => await(call))
    assertEquals(code, e.getStatus.getCode, e.getStatus.toString)
  }

  @AfterAll def stop(): Unit = {
    await(client.close())
    await(system.terminate())
  }
}
