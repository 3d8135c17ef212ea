/*
 * Holds what the current workout plan card needs: the model, resources, navigator, user details
 * and host activity. It also formats dates as relative day text. WorkoutPlanLoader reads the
 * model, resources, user details and view through this presenter.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.presenter

import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard
import java.util.Locale
import javax.inject.Inject

class CurrentWorkoutPlanPresenter @Inject constructor() {

    @Inject
    lateinit var currentWorkoutPlanModel: CurrentWorkoutPlanModel

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activity: AppCompatActivity

    /**
     * This field is not injected; it must be assigned before WorkoutPlanLoader.load runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var view: CurrentWorkoutPlanCard

    /**
     * Both dates are cut to the start of the day, and DAY_IN_MILLIS is the smallest unit, so the
     * result counts whole days. For example, a plan that started two days ago gives "2 days ago".
     * The text is lowercased with the default locale.
     */
    fun getRelativeTimeText(timestamp: Timestamp): String =
            DateUtils.getRelativeTimeSpanString(timestamp.startOfDay().toMillis(),
            Timestamp.now().startOfDay().toMillis(), DateUtils.DAY_IN_MILLIS).toString().toLowerCase(Locale.getDefault())
}
