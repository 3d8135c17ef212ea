/*
 * Redraws the page from the model's cached activity info reached via action, ignoring the incoming
 * value.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

class CardioDataSaveSubscription : Function1<Int?, Unit> {
    lateinit var action: SubscribeToCardioDataChangedAction
    override fun invoke(p1: Int?) {
        action.presenter.model.activityInfo?.let {
            action.presenter.showActivityInfo(it)
        }
    }
}
