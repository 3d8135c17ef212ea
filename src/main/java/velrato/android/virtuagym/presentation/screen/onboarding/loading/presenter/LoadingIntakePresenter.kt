package velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlinx.coroutines.launch
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import javax.inject.Inject

/**
 * Prepares the user's plan after the intake: runs a full sync and tells the screen when the data is there,
 * and whether the habits intake should follow (habits on for the club, none chosen yet).
 */
class LoadingIntakePresenter @Inject constructor() : Presenter() {
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var habitInteractor: HabitInteractor

    interface View {
        fun onDataLoaded()
        fun setHabitIntake(habitIntake: Boolean)
    }

    fun onViewCreated(view: View) {
        presenterScope.launch {
            view.setHabitIntake(clubFeatures.isHabitsEnabled && !habitInteractor.hasHabits())
        }
        val workInfos = syncWorkerManager.appendSync(FitnessSyncWorkerType.FULL_SYNC.type)
        val observer = object : Observer<MutableList<WorkInfo>> {
            override fun onChanged(value: MutableList<WorkInfo>) {
                if (value.isNotEmpty() && value.all { it.state.isFinished }) {
                    workInfos.removeObserver(this)
                    view.onDataLoaded()
                }
            }
        }
        workInfos.observeForever(observer)
        // Also removed when the screen is destroyed, so a sync still running then does not hold it.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) workInfos.removeObserver(observer)
        })
    }
}
