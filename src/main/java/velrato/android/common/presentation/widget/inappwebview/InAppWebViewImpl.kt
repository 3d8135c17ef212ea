/*
 * Sets up a focusable web view with JavaScript, DOM storage, pinch zoom without on-screen controls
 * and overview-width layout, and hands back-key presses to InAppWebViewBackListener. Loads go
 * through loadUrl, which rejects invalid URLs.
 */
package velrato.android.common.presentation.widget.inappwebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.URLUtil
import velrato.android.logging.Logger

class InAppWebViewImpl(context: Context?, attrs: AttributeSet?) : VideoEnabledWebView(context, attrs), InAppWebView {

    var acceptCookies = true

    init {
        setFocusableInTouchMode(true)
        requestFocus()

        setOnKeyListener(InAppWebViewBackListener(this))
        with (settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        CookieManager.getInstance().setAcceptCookie(acceptCookies)
    }

    override fun loadUrl(url: String) {
        if (URLUtil.isValidUrl(url)) {
            // CookieManager is process-wide, so acceptCookies is reapplied on each load; a change
            // made after construction takes effect on the next loadUrl.
            CookieManager.getInstance().setAcceptCookie(acceptCookies)
            super.loadUrl(url)
        } else {
            Logger.recordException(Throwable("Invalid url : " + url))
        }
    }
}
