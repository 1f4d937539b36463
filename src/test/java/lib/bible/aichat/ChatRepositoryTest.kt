/*
 * Runs ChatRepository's flow against local HTTP servers and collects every event with runBlocking
 * and toList, so each check sees the whole stream from the first LOADING to the last status. Two
 * tests use the server from AiChatTestSupport and the key it accepts. The third test writes a
 * fixed event-stream body from its own server. It points the remote-config base URL at that server
 * and drops the cached Retrofit instance, so the next request uses that URL.
 */
package lib.bible.aichat

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import lib.bible.aichat.data.ChatRequestModel
import lib.bible.aichat.data.MessageModel
import lib.bible.aichat.util.Status
import lib.bible.aichat.util.choices
import lib.page.core.BaseApplication2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reading the chat-completions stream: chunks, the done marker, a refused key, a broken chunk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ChatRepositoryTest {
    private val request = ChatRequestModel(messages = listOf(MessageModel("user", "평화")))

    /**
     * Blocks until the flow completes and returns every event in the order it was emitted.
     */
    private fun events(key: String) = runBlocking { ChatRepository().invoke(request, key).toList() }

    @Test
    fun chunksAreReadUntilTheDoneMarker() {
        AiChatTestSupport.start().use {
            val events = events(AiChatTestSupport.KEY)

            assertEquals(Status.LOADING, events.first().status)
            assertEquals(Status.END, events.last().status)
            // Only SUCCESS events carry text; the LOADING and END events are left out of the
            // joined answer.
            val text = events.filter { it.status == Status.SUCCESS }.joinToString("") { it.choices?.get(0)?.delta?.content ?: "" }
            assertTrue(text.startsWith("「평화」에 대해 답변드립니다."))
        }
    }

    @Test
    fun refusedKeyIsReportedAsUnauthorized() {
        AiChatTestSupport.start().use {
            val events = events("wrong-key")

            // No END follows UNAUTHORIZED, so a refused key ends the stream after just two events.
            assertEquals(listOf(Status.LOADING, Status.UNAUTHORIZED), events.map { it.status })
            assertEquals("Unauthorized access. Please check your API key.", events[1].message)
        }
    }

    @Test
    fun brokenChunkIsReportedAndReadingGoesOn() {
        // The shared server is closed at once; this test is answered only by the server built
        // below.
        AiChatTestSupport.start().close()
        // A server whose second line is no JSON
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v1/chat/completions") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use {
                // Events are separated by blank lines. The second one is not valid JSON, and the
                // last is the [DONE] marker.
                it.write("data: {\"choices\":[{\"delta\":{\"content\":\"가\"}}]}\n\ndata: {broken\n\ndata: {\"choices\":[{\"delta\":{\"content\":\"나\"}}]}\n\ndata: [DONE]\n\n".toByteArray())
            }
        }
        server.start()
        try {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("gpt_base_url" to "http://127.0.0.1:${server.address.port}/v1/chat/"))
            // The cached Retrofit instance is dropped so the next request is built from the base
            // URL set just above.
            GptConnection.removeRetrofitInstance()

            val events = events(AiChatTestSupport.KEY)

            // The broken line yields one ERROR between the two SUCCESS events, and reading still
            // reaches END.
            assertEquals(listOf(Status.LOADING, Status.SUCCESS, Status.ERROR, Status.SUCCESS, Status.END), events.map { it.status })
            assertEquals("나", events[3].choices?.get(0)?.delta?.content)
        } finally {
            // Stopped in finally with no delay, so the port is freed even when an assertion fails.
            server.stop(0)
        }
    }
}
