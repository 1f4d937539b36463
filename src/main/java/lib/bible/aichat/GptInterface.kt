/*
 * Declares the streaming POST to "completions" under the Retrofit base URL, with @Streaming
 * leaving the body unbuffered so it can be read line by line.
 */
package lib.bible.aichat

import lib.bible.aichat.data.ChatRequestModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming

interface GptInterface {
    /**
     * 챗봇 응답 받기
     */
    @Streaming
    @POST("completions")
    fun requestChat(
        @Header("Authorization") token: String,
        @Body requestData: ChatRequestModel
    ): Call<ResponseBody>
}
