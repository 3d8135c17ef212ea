/*
 * Acts on key releases only: on back, steps the InAppWebViewImpl back in history when it can and
 * consumes the event; otherwise returns false so the key passes on.
 */
package velrato.android.common.presentation.widget.inappwebview

import android.view.KeyEvent
import android.view.View

abstract class OnBackKeyListener : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Ignoring key-down means each press is handled once.
        if (event.action != KeyEvent.ACTION_UP) {
            return false
        }

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val webView = (this as InAppWebViewBackListener).webView
                if (webView.canGoBack()) {
                    webView.goBack()
                    return true
                } else {
                    return false
                }
            }
        }
        return false
    }
}
