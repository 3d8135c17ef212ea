package velrato.android.common.presentation.widget.tab

import androidx.fragment.app.Fragment

/**
 * Pairs a tab title with the fragment shown for it in the pager.
 */
class Tab
/**
 * @param title shown as tab title
 * @param fragment is shown in pager
 */
(val title: String, val fragment: Fragment)
