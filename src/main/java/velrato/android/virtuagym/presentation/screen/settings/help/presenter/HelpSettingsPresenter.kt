/*
 * Presenter for the help settings screen. It gets a feedback options presenter and an analytics
 * interactor by field injection, and keeps a composite subscription. Its view contract declares no
 * methods.
 */
package velrato.android.virtuagym.presentation.screen.settings.help.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class HelpSettingsPresenter @Inject constructor()
    : ScreenPresenter() {

    @Inject
    lateinit var feedbackOptionsPresenter: FeedbackOptionsPresenter

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    val subscriptions = CompositeSubscription()

    interface View {
    }
}
