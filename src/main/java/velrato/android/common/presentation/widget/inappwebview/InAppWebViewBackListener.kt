/*
 * Binds OnBackKeyListener's back-key handling to one InAppWebViewImpl.
 */
package velrato.android.common.presentation.widget.inappwebview

class InAppWebViewBackListener(val webView: InAppWebViewImpl) : OnBackKeyListener()
