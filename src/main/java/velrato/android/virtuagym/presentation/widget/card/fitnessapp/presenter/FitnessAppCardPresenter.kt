package velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Presenter for the fitness app card; the view must be assigned before any loaded data is
 * delivered to it.
 */
class FitnessAppCardPresenter @Inject constructor() {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var clubRepository: ClubRepository
    @Inject
    lateinit var primaryColor: PrimaryColor

    lateinit var view: View
    /**
     * Holds the subscriptions for this presenter so they can be released together.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun setIcon(iconUrl: String)
        fun setIconBackgroundColor(iconBackgroundColor: Int)
        fun setCardTitle(title: String)
        fun setDescriptionText(body: String)
    }

}
