/*
 * Sends a chat request through GptConnection.service and turns the streamed reply into a Flow of
 * ResponseFormat values: loading first, then one success per parsed "data:" line, then end when
 * the done marker arrives. Failures are emitted as error or authorizeError instead of being
 * thrown. The blocking call and the reading both run on Dispatchers.IO.
 */
package lib.bible.aichat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import lib.bible.aichat.data.ChatGPTResponse
import lib.bible.aichat.data.ChatRequestModel
import lib.bible.aichat.util.ResponseFormat
import lib.page.core.util.CLog

/**
 * ChatGPT 응답받기
 */
class ChatRepository {
    suspend operator fun invoke(
        requestData: ChatRequestModel,
        apiKey: String = GptConnection.promptChatApiKey
    ): Flow<ResponseFormat<ChatGPTResponse>> = flow<ResponseFormat<ChatGPTResponse>> {
        try {
            emit(ResponseFormat.loading(null))
            // execute() blocks until the response headers arrive, which is why the flow is moved
            // to Dispatchers.IO, and the key is sent as a Bearer token.
            val result = GptConnection.service.requestChat("Bearer $apiKey", requestData).execute()

            if (!result.isSuccessful) {
                CLog.d(
                    "TAGDEV_0224",
                    "errorbody -> " + result.errorBody()
                )

                // A 401 status becomes authorizeError so callers can tell a bad key apart from
                // other failures; after either branch the flow ends without emitting end.
                if(result.code() == 401) {
                    emit(ResponseFormat.authorizeError("Unauthorized access. Please check your API key.", null))
                }
                else
                    emit(ResponseFormat.error(result.errorBody().toString(), null))
                return@flow
            }
            // 응답이 문제 없이 도착 했을때

            // 1. 스트림 데이터 읽기
            val stream = result.body()?.byteStream() ?: throw Exception()
            val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8 * 1024)
            try {
                // The loop checks isActive, so cancelling the collector stops reading at the next
                // line instead of draining the whole stream.
                while (coroutineContext.isActive) {
                    // 현재 job이 활성화 상태일 때만 아래 로직 수행
                    val line = reader.readLine() ?: break

                    // The marker must match the whole line exactly. Lines that do not start with
                    // "data:", such as blank separators, are skipped. If the stream ends without
                    // the marker, readLine returns null and the loop exits without emitting end.
                    if (line.equals("data: [DONE]")) {
                        emit(ResponseFormat.end(null))
                        break
                    } else if (line.startsWith("data:")) {
                        try {
                            // 응답 데이터 파싱
                            val data = line.substring(5).trim()
                            val response = Gson().fromJson(data, ChatGPTResponse::class.java)
                            emit(ResponseFormat.success(response))
                        } catch (e: Exception) {
                            // A chunk that fails to parse emits an error, but the loop keeps
                            // reading the chunks after it.
                            emit(ResponseFormat.error(e.message.toString(), null))
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                emit(ResponseFormat.error(e.message.toString(), null))
            } finally {
                // The reader is closed on every exit path, which also closes the response body
                // stream.
                reader.close()
            }
        } catch (e: Exception) {
            // Failures reaching here, such as a missing body, are recorded and emitted as an error.
            FirebaseCrashlytics.getInstance().recordException(e)
            emit(ResponseFormat.error(e.message.toString(), null))
        }
    }.flowOn(Dispatchers.IO) // 백그라운드에서 요청
}
