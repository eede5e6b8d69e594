/*
 * Builds the HTTP clients and the Retrofit WebServices instances used for network calls. The first
 * OkHttpClient is created eagerly as soon as this object is first touched. The two WebServices are
 * built lazily on first access, and each gets its own client with a BasicAuthInterceptor holding a
 * different credential pair. Every client reads Application.context through !!, so the context
 * must be set before this object is first used, or construction throws.
 */
package com.torsatro.pakweather.weathertoday.network

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.torsatro.pakweather.weathertoday.base.Application
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object WebServicesProvider {
    /**
     * Built together with the object itself rather than lazily, and it carries no auth
     * interceptor.
     */
    val trustedHttpClient: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(ChuckerInterceptor(Application.context!!))
        .sslSocketFactory(sslSocketFactory(Application.context!!)!!, trustManager())
        .build()

    val basicAuthAppService: WebServices by lazy {
        // The 30-second call timeout bounds the whole call, connect and read included, so it ends
        // a call before either 60-second limit is reached.
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(ChuckerInterceptor(Application.context!!))
            .addInterceptor(
                BasicAuthInterceptor(
                    CustomCredentials.username,
                    CustomCredentials.password
                )
            )
            .sslSocketFactory(sslSocketFactory(Application.context!!)!!, trustManager())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(BaseUrls.of("https://app.forecast-service.example/appv8/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        // Retrofit generates the WebServices implementation from the interface; the lazy block
        // keeps this one instance for every later read.
        retrofit.create(WebServices::class.java)
    }

    val conventionalService: WebServices by lazy {
        // Application interceptors run in the order added, so the logger sees the request before
        // the auth interceptor, and Chucker sees it after. The call timeout here is 10 seconds
        // rather than 30.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            )
            .addInterceptor(
                BasicAuthInterceptor(
                    ConvCredentials.username,
                    ConvCredentials.password
                )
            )
            .addInterceptor(
                ChuckerInterceptor(Application.context!!)
            )
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .sslSocketFactory(sslSocketFactory(Application.context!!)!!, trustManager())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(BaseUrls.of("https://app.forecast-service.example/appv8/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        retrofit.create(WebServices::class.java)
    }

}
