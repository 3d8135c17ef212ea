package velrato.android.common.presentation.widget.inappwebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebView that can play HTML5 video, including full screen: it installs a WebChromeClient (which
 * WebView needs for video) unless the caller sets its own.
 */
open class VideoEnabledWebView(context: Context?, attrs: AttributeSet?) : WebView(context, attrs) {

    init {
        webChromeClient = WebChromeClient()
        settings.mediaPlaybackRequiresUserGesture = false
    }
}
