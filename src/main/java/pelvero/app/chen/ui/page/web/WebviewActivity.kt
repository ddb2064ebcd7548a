/*
 * Hosts a full-screen WebView with JavaScript on and loads the "url" extra, such as an H5 page
 * address built by WebUrlConfig.
 */
package pelvero.app.chen.ui.page.web

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/**
 * Shows the page at the "url" extra.
 */
class WebviewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        setContentView(web)
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
