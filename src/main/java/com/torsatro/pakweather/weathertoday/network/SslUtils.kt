package com.torsatro.pakweather.weathertoday.network

import android.content.Context
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** The platform's default trust manager: server certificates are checked against the system CAs. */
fun trustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

/** A TLS socket factory that trusts what [trustManager] trusts, as OkHttp pairs the two. */
fun sslSocketFactory(context: Context): SSLSocketFactory? {
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf(trustManager()), null)
    return sslContext.socketFactory
}
