/*
 * Shows a row of video-on-demand videos on the explore screen by building on the shared collection
 * widget. setupViews wires two presenters by hand from the view component: the inherited
 * collection presenter and an explore presenter that has the interactor, analytics and navigator.
 * Once content is shown, the widget registers itself as the explore presenter's View, and the
 * videos it receives through showVideos go to updateItems. Both click handlers track an analytics
 * event with content type "vod" before they navigate or hand off to the parent.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoOnDemandCollectionPresenter
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoOnDemandCollectionWidget
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.data.injection.module.FitnessProModule_ProvideProNavigatorFactory
import velrato.android.virtuagym.presentation.widget.explore.vod.model.VideoOnDemandExploreInteractor
import velrato.android.virtuagym.presentation.widget.explore.vod.presenter.VideoOnDemandExplorePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class VideoOnDemandExploreWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : VideoOnDemandCollectionWidget(context, attrs), VideoOnDemandExplorePresenter.View {

    @Inject
    lateinit var explorePresenter: VideoOnDemandExplorePresenter

    override fun setupViews() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).apply {
            accentColor = applicationComponent.accentColor()

            // The presenter is created directly, so each dependency comes from the component's
            // providers and modules, not from injection into the presenter.
            presenter = VideoOnDemandCollectionPresenter().apply {
                lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
                userDetails = userDetails()
                navigatorVideoOnDemand = NavigatorVideoOnDemand().apply {
                    activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
                }
                proNavigator = FitnessProModule_ProvideProNavigatorFactory.provideProNavigator(proModule, navigator())
                becomeProController = becomeProController()
            }

            userDetails = userDetails()
            clubFeatures = clubFeatures()

            explorePresenter = VideoOnDemandExplorePresenter().apply {
                lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
                // The interactor's lateinit mapper is filled here because constructing the
                // interactor does not set it. Without it, every row mapping would throw inside the
                // interactor's try block and be logged, leaving the list empty.
                interactor = VideoOnDemandExploreInteractor().apply { mapper = videoOnDemandVideoMapper() }
                analyticsInteractor = firebaseAnalyticsInteractor()
                navigator = navigator()
            }
        }
    }

    override fun refreshContent() {
        explorePresenter.refresh()
    }

    override fun onContentShown() {
        super.onContentShown()
        setTitle(R.string.videos)
        // This runs after the parent's handling and the title, so the presenter gets this widget
        // as its View only once content is shown.
        explorePresenter.setView(this)
    }

    override fun onShowAllClicked() {
        val analyticsParameterBuilder = AnalyticsParameterBuilder()
        analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "vod")

        explorePresenter.analyticsInteractor.trackActionWithParameters(
            AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK,
            analyticsParameterBuilder
        )

        explorePresenter.navigator.openVideoOnDemandOverview(null)
        // The safe call skips the callback when no listener is attached.
        listener?.onShowAll()
    }

    override fun onItemClicked(item: VideoOnDemandVideoListItem) {
        val analyticsParameterBuilder = AnalyticsParameterBuilder()
        analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "vod")

        explorePresenter.analyticsInteractor.trackActionWithParameters(
            AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK,
            analyticsParameterBuilder
        )
        // The analytics event is tracked first, and then the parent's item handling runs.
        super.onItemClicked(item)
    }

    override fun showVideos(vodVideoList: List<VideoOnDemandVideoListItem>) {
        updateItems(vodVideoList)
    }
}
