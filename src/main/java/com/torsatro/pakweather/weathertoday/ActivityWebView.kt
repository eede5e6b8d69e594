/*
 * Shows a web page in a full-screen WebView, with a title and an optional analytics event to log
 * on leaving. Callers start it through the companion open, which stores the url, title and event
 * name as intent extras. onCreate reads them back, loads the page and installs a client that keeps
 * all navigation in this WebView, hides the progress indicator when a page finishes, cancels pages
 * with certificate errors and answers client-certificate requests through the system key chain
 * picker. Both the toolbar back button and the system back action log the stored event.
 */
package com.torsatro.pakweather.weathertoday

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.security.KeyChain
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.base.BaseBackNavActivity
import com.torsatro.pakweather.weathertoday.databinding.ActivityWebViewBinding

import timber.log.Timber

class ActivityWebView :
    BaseBackNavActivity<ActivityWebViewBinding>(ActivityWebViewBinding::inflate) {

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsType.log(this,intent.getStringExtra("backEvent"))
    }


    companion object {
        fun open(context: Context, title: String, url: String, onBackEvent: AnalyticsType? = null) {
            val intent = Intent(context, ActivityWebView::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            // Stores null when no event is given, so the back handlers then log with a null name.
            intent.putExtra("backEvent", onBackEvent?.value)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.tvTitle.text = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        // The url extra is required: the !! throws if the activity is started without it, for
        // example other than through open.
        binding.webView.loadUrl(url!!)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

        binding.webView.webViewClient = object : WebViewClient() {
            // Every link, whatever its host, is loaded in this same WebView, and returning true
            // stops the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                binding.webView.loadUrl(url.toString())
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
            }


            // Only the four listed causes are logged, and any other primary error is not. In every
            // case the load is cancelled rather than allowed to proceed.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                when (error!!.primaryError) {
                    SslError.SSL_NOTYETVALID -> Timber.d("The certificate is not yet valid.")
                    SslError.SSL_EXPIRED -> Timber.d("SslError : The certificate has expired.")
                    SslError.SSL_IDMISMATCH -> Timber.d("The certificate Hostname mismatch.")
                    SslError.SSL_UNTRUSTED -> Timber.d("SslError : The certificate authority is not trusted.")
                }
                handler!!.cancel()
            }


            // A chosen alias supplies the private key and chain for the request. A dismissed
            // picker (null alias), or any failure while reading the key, cancels the request.
            override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
                try {
                    KeyChain.choosePrivateKeyAlias(this@ActivityWebView, { alias ->
                        if(alias != null) {
                            try {
                                val keyChain = KeyChain.getCertificateChain(this@ActivityWebView, alias)
                                val keyPrivate = KeyChain.getPrivateKey(this@ActivityWebView, alias)
                                request?.proceed(keyPrivate, keyChain)
                            } catch (e: Exception) {
                                request?.cancel()
                                e.printStackTrace()
                            }
                        } else request?.cancel()
                    }, null, null, null, -1, null)
                } catch (e: Throwable) {
                    request?.cancel()
                    e.printStackTrace()
                }
            }


        }

        binding.toolbar.btnBack.setOnClickListener {
            AnalyticsType.log(this,intent.getStringExtra("backEvent"))
            finish()
        }
    }

}
