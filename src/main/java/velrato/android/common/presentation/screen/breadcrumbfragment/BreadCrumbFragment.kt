/*
 * Base fragment for a single page in a step-by-step flow. It inflates a shared layout that holds a
 * title, a subtitle, a scroll view and a content frame. Subclasses then fill that layout with
 * setTitle, setSubtitle and setContentView while the view exists. The fragment keeps its own
 * resumed flag in step with onResume and onPause. Subclasses must supply analyticsScreen and may
 * override shouldAllowBack and the empty hooks. By default onGoToNextPage calls setUpViews. This
 * class never calls listener, loadContent or onContentReady, so when they run is up to callers and
 * subclasses.
 */
package velrato.android.common.presentation.screen.breadcrumbfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.features.common.R

abstract class BreadCrumbFragment : Fragment() {
    /**
     * Because this is a public var, outside code can change it. The next onResume or onPause
     * overwrites whatever was set.
     */
    var resumed: Boolean = false

    var listener: Listener? = null

    /**
     * Whether the user is allowed to navigate back; true by default.
     */
    open val shouldAllowBack: Boolean
        get() = true

    val isCurrentlyResumed: Boolean
        /**
         * The resumed status tracked by this fragment itself, set in [onResume] and cleared in [onPause].
         */
        get() = resumed

    abstract val analyticsScreen: AnalyticsScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_bread_crumb, container, false)
    }

    override fun onPause() {
        super.onPause()
        this.resumed = false
    }

    override fun onResume() {
        super.onResume()
        this.resumed = true
    }

    open fun onContentReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() works here because onCreateView has already returned the inflated layout
        // that contains scroll_view.
        ViewRxDataHelpers.enableFitsSystemWindows(requireView().findViewById<ScrollView>(R.id.scroll_view))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun loadContent() {}

    open fun setUpViews() {}

    /** The page's "next" action: a page's setUpViews stores its answer and dismisses it, unless the page overrides this. */
    open fun onGoToNextPage() {
        setUpViews()
    }

    /**
     * Call this only while the view exists, from onViewCreated up to onDestroyView. Outside that
     * window requireView throws IllegalStateException.
     */
    fun setSubtitle(@StringRes subtitleId: Int) {
        val subtitle = resources.getString(subtitleId)
        requireView().findViewById<TextView>(R.id.page_subtitle).text = subtitle

        ViewRxDataHelpers.visible(requireView().findViewById<TextView>(R.id.page_subtitle))
    }

    fun setContentView(contentView: View) {
        // The frame is cleared before adding, so repeated calls replace the content instead of
        // stacking views.
        requireView().findViewById<FrameLayout>(R.id.content).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.content).addView(contentView)
    }

    fun setTitle(@StringRes titleId: Int) {
        val titleText = resources.getString(titleId)
        requireView().findViewById<TextView>(R.id.page_title).text = titleText

        ViewRxDataHelpers.visible(requireView().findViewById<TextView>(R.id.page_title))
    }

    interface Listener {
        fun onCancelled()

        fun onDismissed()
    }
}
