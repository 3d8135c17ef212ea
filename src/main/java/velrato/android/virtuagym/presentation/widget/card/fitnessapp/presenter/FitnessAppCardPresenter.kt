/*
 * Loads the current club off the main thread and hands it to a separate callback object that fills
 * the card view. The view must be assigned before loadData's result arrives, since the callback
 * reads it through the lateinit field.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.logging.Logger

class FitnessAppCardPresenter @Inject constructor() {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var clubRepository: ClubRepository
    @Inject
    lateinit var primaryColor: PrimaryColor

    lateinit var view: View
    val subscriptions = CompositeSubscription()

    interface View {
        fun setIcon(iconUrl: String)
        fun setIconBackgroundColor(iconBackgroundColor: Int)
        fun setCardTitle(title: String)
        fun setDescriptionText(body: String)
    }


    /** Fills the card from the current club (its logo on the brand colour, its name). */
    fun loadData() {
        // Created on each call and keeps a reference to this presenter to reach view and
        // primaryColor.
        val onLoaded = FitnessAppCardPresenterLoadDataSubscription(this)
        subscriptions.add(
            clubRepository.selectCurrentClub()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ club -> onLoaded.invoke(club) }, { error -> Logger.recordException(error) })
        )
    }
}
