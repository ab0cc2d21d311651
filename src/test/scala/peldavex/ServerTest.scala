/*
 * Checks the server-wide calls through the fixture's client: server info, the heartbeat, gRPC
 * reflection and each server-control kind. The server runs in this JVM, so its host, process id
 * and JVM version are compared with this process's own values. Shutdown tests run under
 * withOwnServer, so the shared server stays up for the class. Each shutdown test reads the reply
 * and then, with no waiting, the service's stopped future, so stopping must be done before the
 * reply arrives.
 */
package peldavex

import com.google.protobuf.empty.Empty
import grpc.reflection.v1alpha.reflection.{ServerReflectionClient, ServerReflectionRequest}
import io.grpc.Status
import org.apache.pekko.grpc.GrpcClientSettings
import org.apache.pekko.stream.scaladsl.{Sink, Source}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import java.net.InetAddress

class ServerTest extends ServerFixture {
  /**
   * The server runs in this process, so every pid it reports must equal this one.
   */
  private val pid = ProcessHandle.current().pid()

  @Test def serverInfoNamesHostProcessAndVersions(): Unit = {
    val info = await(client.getServerInfo(Empty()))
    assertEquals(InetAddress.getLocalHost.getHostName, info.serverHostname)
    assertEquals(pid, info.serverProcessId)
    // Only a leading number.number.number is required; any suffix passes, and the version itself
    // is the failure message.
    assertTrue(info.serverVersion.matches("\\d+\\.\\d+\\.\\d+.*"), info.serverVersion)
    assertEquals(System.getProperty("java.version"), info.jvmVersion)
  }

  @Test def heartbeatCountsLiveSessionsOnly(): Unit = {
    val before = System.currentTimeMillis()
    val live = await(client.createSession(CreateSessionRequest())).sessionId
    // One live id and one unknown id: a count of 1 shows unknown ids are skipped rather than
    // refused.
    val beat = await(client.getHeartbeat(HeartbeatRequest(Seq(live, "no-such-session"))))
    assertEquals(1L, beat.sessionCount)
    // The timestamp must fall between two reads of the local millisecond clock, so it uses the
    // same epoch and unit.
    assertTrue(beat.timestamp >= before && beat.timestamp <= System.currentTimeMillis())
    // Uptime below the timestamp shows it is a duration, not a point in time.
    assertTrue(beat.uptime >= 0 && beat.uptime < beat.timestamp)
  }

  @Test def reflectionListsTheEditorService(): Unit = {
    val settings = GrpcClientSettings.connectToServiceAt("127.0.0.1", port).withTls(false)
    val reflection = ServerReflectionClient(settings)
    val request = ServerReflectionRequest(messageRequest = ServerReflectionRequest.MessageRequest.ListServices(""))
    // Reflection is a stream in both directions; one ListServices request is sent and Sink.head
    // takes only the first reply.
    val reply = await(reflection.serverReflectionInfo(Source.single(request)).runWith(Sink.head))
    assertTrue(reply.getListServicesResponse.service.map(_.name).contains("peldavex.Editor"))
    await(reflection.close())
  }

  @Test def immediateShutdownAnswersThenStops(): Unit = withOwnServer { (own, ownClient) =>
    val kind = ServerControlKind.SERVER_CONTROL_IMMEDIATE_SHUTDOWN
    assertEquals(ServerControlResponse(kind, pid), await(ownClient.serverControl(ServerControlRequest(kind))))
    assertTrue(own.stopped.isCompleted)
  }

  @Test def gracefulShutdownWithoutSessionsStopsAtOnce(): Unit = withOwnServer { (own, ownClient) =>
    val kind = ServerControlKind.SERVER_CONTROL_GRACEFUL_SHUTDOWN
    assertEquals(ServerControlResponse(kind, pid), await(ownClient.serverControl(ServerControlRequest(kind))))
    assertTrue(own.stopped.isCompleted)
  }

  /**
   * The open session keeps the server running. New sessions are refused while it drains, and
   * destroying that last session completes stopped.
   */
  @Test def gracefulShutdownRefusesNewSessionsAndStopsWithTheLast(): Unit = withOwnServer { (own, ownClient) =>
    val id = await(ownClient.createSession(CreateSessionRequest())).sessionId
    await(ownClient.serverControl(ServerControlRequest(ServerControlKind.SERVER_CONTROL_GRACEFUL_SHUTDOWN)))
    assertFalse(own.stopped.isCompleted)
    assertRefused(Status.Code.UNAVAILABLE, ownClient.createSession(CreateSessionRequest()))
    await(ownClient.destroySession(ObjectId(id)))
    assertTrue(own.stopped.isCompleted)
  }

  /**
   * Only this control kind goes to the shared server, since it must be refused and leave the
   * server running.
   */
  @Test def undefinedServerControlIsRefused(): Unit = {
    assertRefused(Status.Code.INVALID_ARGUMENT,
      client.serverControl(ServerControlRequest(ServerControlKind.SERVER_CONTROL_UNDEFINED)))
    assertFalse(service.stopped.isCompleted)
  }
}
