/*
 * Reacts to a tap on one club banner: trackClick logs a banner click event carrying the banner's
 * title and remote id, and handleClick opens the banner's link with its title through the deeplink
 * handler. All four fields are lateinit, so item, analyticsInteractor and deeplinkHandler must be
 * assigned before either click method runs, or it throws.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItem
import javax.inject.Inject

/**
 * MVP Presenter for custom home screen individual banner items
 *
 */
class ClubBannerItemPresenter @Inject constructor() : Presenter() {

    /**
     * Implemented by the banner fragment, which reads its own item and makes these title and image
     * calls itself.
     */
    interface View {
        val item: ClubBannerItem
        fun loadImage(imageId: String)
        fun setTitle(title: String)
        fun hideTitle()
        fun showTitle()
        fun enableImage()
        fun disableImage()
    }

    lateinit var view: View
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    lateinit var item: ClubBannerItem

    fun trackClick() {
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, item.title)
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, item.remoteId.toString())
        analyticsInteractor.logEvent(AnalyticsEvent.ACTION_CHS_BANNER_CLICK, parameterBuilder)
    }

    // Only banners with a link can be opened
    fun handleClick() {
        if (item.link.isNotEmpty()) {
            deeplinkHandler.openDeeplink(item.link, item.title)
        }
    }
}
