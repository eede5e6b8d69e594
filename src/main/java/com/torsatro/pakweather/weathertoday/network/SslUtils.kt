package com.torsatro.pakweather.weathertoday.network

import android.content.Context
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.base.Application
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts the certificate bundled as res/raw/star_cert (the backend's own): server certificates are
 * checked against it alone, not against the system CAs. Plain http:// hosts never reach it.
 */
fun trustManager(context: Context = Application.context!!): X509TrustManager {
    // use closes the raw stream even when parsing the certificate throws.
    val cert = context.resources.openRawResource(R.raw.star_cert).use {
        CertificateFactory.getInstance("X.509").generateCertificate(it)
    }
    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
    // Loading with null creates an empty store. A KeyStore must be loaded before entries can be
    // set.
    keyStore.load(null, null)
    keyStore.setCertificateEntry("star_cert", cert)
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(keyStore)
    // first() throws NoSuchElementException if the factory offers no X509TrustManager.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

/** A TLS socket factory that trusts what [trustManager] trusts, as OkHttp pairs the two. */
fun sslSocketFactory(context: Context): SSLSocketFactory? {
    val sslContext = SSLContext.getInstance("TLS")
    // No key managers means no client certificate is sent. A null SecureRandom lets the platform
    // pick its default.
    sslContext.init(null, arrayOf(trustManager(context)), null)
    return sslContext.socketFactory
}
