/*
 * Answers pull-to-refresh on its View by showing the loading indicator, waiting 400 ms on the main
 * dispatcher and hiding it again. No data is fetched in between.
 */
package velrato.android.virtuagym.presentation.screen.home.explore.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class HomeExplorePresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Must be assigned before onSwipeToRefresh runs, or reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    var refreshTimestamp: Long? = null

    @Inject lateinit var exploreSearchInteractor: ExploreSearchInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails

    fun onSwipeToRefresh() {
        // Each swipe builds a fresh Main scope, so overlapping swipes run independent show and
        // hide cycles.
        CoroutineScope(Dispatchers.Main).launch {
            view.showLoading()
            // delay suspends rather than blocks, so the main thread keeps drawing during the wait.
            delay(400)
            view.hideLoading()
        }
    }

    interface View {
        fun showLoading()
        fun hideLoading()
        fun isConnected(): Boolean
        fun showContent()
        fun showNoConnection()
        fun showError(error: String)
        fun showEmptyState()
    }
}
