/*
 * Hosts a WebView with a centered progress spinner in a FrameLayout and wires it to
 * WebPagePresenter. The title comes from the intent, the address to load comes from the
 * presenter's getInAppUrl, and page start and finish events toggle the spinner. Back presses step
 * through the WebView history before leaving the screen. createIntent packs the extras this screen
 * reads, together with the modal and fullscreen flags.
 */
package velrato.android.common.presentation.screen.webpage.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter
import javax.inject.Inject

/**
 * Shows one web page (the url extra, titled with the title extra) inside the app; the platform's
 * own pages get the in_app flag so they hide their site navigation.
 */
class WebPageActivity : BaseActivity(), WebPageView {

    @Inject lateinit var presenter: WebPagePresenter
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    private lateinit var webView: WebView
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before keyboardHelper.attach and every presenter use, because all four
        // injected fields are lateinit.
        CommonInjector.getActivityComponent(this).injectWebPageActivity(this)
        webView = WebView(this)
        progress = ProgressBar(this)
        setContentView(FrameLayout(this).apply {
            addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        })
        keyboardHelper.attach(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // The spinner starts visible by default, reappears on every page start and hides when
            // that page finishes, so it also covers links followed inside the view.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = showProgress()
            override fun onPageFinished(view: WebView, url: String?) = hideProgress()
        }
        // The view is assigned before getInAppUrl is called, so the presenter already has its view
        // during that call.
        presenter.view = this
        // A missing title extra leaves the screen title empty instead of null.
        showTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        loadUrl(presenter.getInAppUrl())
    }

    override fun onBackPressed() {
        // While the WebView has history, back goes to the previous page; only with no history left
        // does the default back handling run.
        if (webView.canGoBack()) goBack() else super.onBackPressed()
    }

    /**
     * A missing or null url extra gives an empty string instead of null.
     */
    override fun getUrl(): String = intent.getStringExtra(EXTRA_URL) ?: ""

    override fun goBack() = webView.goBack()

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun loadUrl(url: String) = webView.loadUrl(url)

    override fun reload() = webView.reload()

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_MODAL = "extra_modal"
        const val EXTRA_FULLSCREEN = "extra_fullscreen"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, url: String?, title: String?, willBeShownModal: Boolean = false, willBeShownFullscreen: Boolean = false): Intent =
            Intent(context, WebPageActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MODAL, willBeShownModal)
                .putExtra(EXTRA_FULLSCREEN, willBeShownFullscreen)
    }
}
