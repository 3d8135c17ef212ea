/*
 * Builds the URL the web page screen should load by taking the view's URL and tagging links to the
 * platform's own host with an in_app=1 query parameter.
 */
package velrato.android.common.presentation.screen.webpage.presenter

import android.net.Uri
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.screen.webpage.view.WebPageView
import javax.inject.Inject

class WebPagePresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: WebPageView

    fun getInAppUrl(): String {
        var inAppUrl = Uri.parse(view.getUrl())

        // A null host or path counts as no match through the == true comparison, so a relative URL
        // is returned as parsed.
        val isAppHost = inAppUrl.host?.contains("fitnessplatform.example") == true
        val isAutologin = inAppUrl.path?.contains("/autologin") == true
        val hasInAppQueryParam = inAppUrl.getQueryParameter("in_app") != null

        if (isAppHost && !isAutologin && !hasInAppQueryParam) {
            inAppUrl = inAppUrl.buildUpon().appendQueryParameter("in_app", "1").build()
        }

        return inAppUrl.toString()
    }
}
