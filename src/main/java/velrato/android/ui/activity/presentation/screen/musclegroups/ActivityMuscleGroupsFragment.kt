/*
 * Shows the muscle groups used by one activity by driving the presenter of the MuscleGroupsView
 * inside its inflated layout. On resume it loads the definition whose ID is stored in its
 * arguments, then listens on the player bus so that each new activity pair reloads the groups for
 * the second item. Each load writes its ID back into the arguments, cancels the presenter's
 * earlier queries and subscribes a MuscleGroupsUsedSubscriber to the repository lookup. Pausing
 * clears both the presenter's and this fragment's subscriptions, and destroying the view clears
 * the displayed groups.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedSubscriber
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The `ActivityMuscleGroupsFragment` shows the muscle groups related to a certain activity.
 * Make sure to pass in the remote ID of the activity as an argument.
 */
class ActivityMuscleGroupsFragment : Fragment() {

    @Inject
    lateinit var activityPlayerBus: ActivityPlayerBus

    /**
     * Holds only the bus subscription made in onResume, so clearing it in onPause stops reloads
     * while paused.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorActivityUI.inject(this)
        activityPlayerBus = ActivityPlayerBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activity_muscle_groups, container, false)
    }

    override fun onDestroyView() {
        (view?.findViewById<View>(R.id.used_muscles_widget) as MuscleGroupsView?)?.let {
            it.presenter.view.clearMuscleGroups()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (view?.findViewById<View>(R.id.used_muscles_widget) as MuscleGroupsView).presenter.subscriptions.clear()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Arguments must be set, or the !! throws; getLong gives 0 if the ID key is missing.
        loadMuscleGroups(arguments!!.getLong(ARG_ACTIVITY_ID))

        subscriptions.add(activityPlayerBus.subscribe(ActivityPlayerBus.activityPairSubject,
            rx.functions.Action1<android.util.Pair<ActivityPlaylistItem, ActivityPlaylistItem>> { result ->
                loadMuscleGroups(result.second.activityInfo.activityDefinition.remoteId)
            }))
    }

    private fun loadMuscleGroups(id: Long) {
        // Saving the ID means a later onResume reloads the activity most recently received from
        // the bus, not the first one passed in.
        arguments!!.putLong(ARG_ACTIVITY_ID, id)

        val presenter = (view?.findViewById<View>(R.id.used_muscles_widget) as MuscleGroupsView).presenter
        // Clearing first leaves only the latest query subscribed, so an earlier lookup cannot
        // deliver its groups after a newer one starts.
        presenter.subscriptions.clear()
        val subscription = presenter.interactor.activityDefinitionRepository.selectOne(id).applySchedulers().subscribeSafely(
            MuscleGroupsUsedSubscriber(presenter)
        )
        presenter.subscriptions.add(subscription)
    }

    companion object {

        /**
         * Arguments key under which the activity's remote ID is stored and updated.
         */
        private const val ARG_ACTIVITY_ID = "extra_activity_definition_id"
    }
}
