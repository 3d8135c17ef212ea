/*
 * Holds an optional view, and setting it loads videos at once. Each refresh asks the interactor
 * for the list in a coroutine and passes it to the view.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.explore.vod.model.VideoOnDemandExploreInteractor
import javax.inject.Inject

/** The videos row of the explore tab: up to 10 random stored videos, picked again on every refresh. */
class VideoOnDemandExplorePresenter @Inject constructor() : Presenter() {

    interface View {
        fun showVideos(vodVideoList: List<VideoOnDemandVideoListItem>)
    }

    @Inject lateinit var interactor: VideoOnDemandExploreInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var navigator: Navigator

    /**
     * Null until setView, so refresh does nothing before then.
     */
    private var view: View? = null

    fun setView(view: View) {
        this.view = view
        refresh()
    }

    fun refresh() {
        // The view is captured now, so the result goes to the view that was set at launch.
        val currentView = view ?: return
        scope.launch {
            try {
                currentView.showVideos(interactor.getVideoItems())
            } catch (e: Exception) {
                Logger.recordException(e)
            }
        }
    }
}
