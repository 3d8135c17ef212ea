/*
 * Forwards a web view's page start and finish to a WebPageListener and routes navigation by URL
 * prefix: http links load normally, a brandapp success link signals completion, and any other link
 * goes to the listener instead of loading. Load errors are only logged.
 */
package velrato.android.common.presentation.widget.inappwebview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import velrato.android.logging.Logger

open class InAppWebViewClient(listener: InAppWebView.WebPageListener) : WebViewClient() {

    val pageListener: InAppWebView.WebPageListener = listener

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        pageListener.onPageLoadFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        pageListener.onPageLoadStarted()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        if (view != null && view.url != null) {
            Logger.logMessage("WebView Error url: " + view.originalUrl)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The prefix also matches https; returning super's result lets the WebView load the page
        // itself.
        if (url.startsWith("http")) {
            return super.shouldOverrideUrlLoading(view, url)
        } else if (url.startsWith("brandapp://success")) {
            pageListener.onSuccessUrlReached()
            return true
        }

        // Reached for any other scheme; returning true keeps the WebView from loading it.
        pageListener.onNonHttpUrlRequested(url)
        return true
    }
}
