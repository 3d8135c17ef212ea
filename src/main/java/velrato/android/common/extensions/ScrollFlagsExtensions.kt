package velrato.android.common.extensions

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * A toolbar inside an AppBarLayout scrolls away with the content (and returns on scrolling back)
 * only when the content can scroll; otherwise it stays put.
 */
fun applyScrollFlags(scrollView: View, toolbar: View) {
    scrollView.post {
        val params = toolbar.layoutParams as? AppBarLayout.LayoutParams ?: return@post
        params.scrollFlags = if (scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1)) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else 0
        toolbar.layoutParams = params
    }
}
