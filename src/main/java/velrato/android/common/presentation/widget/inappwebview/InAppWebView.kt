package velrato.android.common.presentation.widget.inappwebview

/**
 * A web view shown inside the app; InAppWebViewImpl is the implementation.
 */
interface InAppWebView {

    fun loadUrl(url: String)

    /** Page events the in-app web view reports through InAppWebViewClient. */
    interface WebPageListener {
        fun onPageLoadStarted() {}
        fun onPageLoadFinished() {}
        fun onSuccessUrlReached() {}
        fun onNonHttpUrlRequested(url: String) {}
    }
}
