package com.torsatro.pakweather.weathertoday.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Callback for the blocking Call endpoints run through [ApiClient.executeApi]. */
interface ApiListener<T> {
    fun onSuccess(body: T?)
    fun onFailure(error: Throwable)
}

object ApiClient {
    /** The token-bearing app service [A] as Repository holds it. */
    val client: WebServices
        get() = Repository.appWebService

    /**
     * Enqueues [call]; a 2xx answer goes to onSuccess with its body, anything else (HTTP error or
     * I/O failure) to onFailure. Retrofit delivers both on the main thread.
     */
    fun <T> executeApi(call: Call<T?>?, listener: ApiListener<T>) {
        // A null call does nothing, and neither listener method is called.
        call?.enqueue(object : Callback<T?> {
            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                // Even a 2xx answer may carry no body, so onSuccess can receive null.
                if (response.isSuccessful) listener.onSuccess(response.body())
                else listener.onFailure(HttpException(response))
            }

            // Cancellation also arrives here as a failure.
            override fun onFailure(call: Call<T?>, t: Throwable) = listener.onFailure(t)
        })
    }
}
