/*
 * Logs a Retrofit call's URL and UTF-8 request body through c_print, then suspends until
 * CallAwaiterCallback, given to enqueue, resumes the continuation.
 */
package com.belnerex.sdk.cubid.model.repository

import com.belnerex.sdk.cubid.c_print
import kotlin.coroutines.suspendCoroutine
import okio.Buffer
import retrofit2.Call

internal class CallAwaiter<T : Any>(private val call: Call<T>) {
    suspend fun getBaseResponse(): T {
        val buffer = Buffer()
        // A null body leaves the buffer empty, so an empty body is logged.
        call.request().body?.writeTo(buffer)
        val requestBody = buffer.readUtf8()

        c_print("Api Request URL: ${call.request().url}")
        c_print("Api Request Body: $requestBody")

        return suspendCoroutine { continuation ->
            call.enqueue(CallAwaiterCallback(continuation))
        }
    }
}
