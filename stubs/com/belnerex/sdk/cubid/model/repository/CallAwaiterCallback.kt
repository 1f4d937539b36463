// Stand-in for the Cubid SDK's Retrofit callback, whose file is not in the tree.
package com.belnerex.sdk.cubid.model.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Resumes the awaiting call with the response body, or with the failure. */
internal class CallAwaiterCallback<T : Any>(private val continuation: Continuation<T>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            continuation.resume(body)
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
