package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * Forwards the coach's workouts library card click to the workout browser, starting today.
 */
class WorkoutsLibraryCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator

    fun onCardClicked() = navigator.openWorkoutBrowser(Timestamp.FACTORY.now())
}
