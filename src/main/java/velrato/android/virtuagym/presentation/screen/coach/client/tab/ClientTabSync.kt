package velrato.android.virtuagym.presentation.screen.coach.client.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.sync.SyncBus
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction

/**
 * A tab of the client detail while it is shown (resumed): it loads its content, syncs the selected client (which
 * sends her changed client record, notes and medical info, and downloads them again), and loads its content again
 * when that sync ends.
 */
class ClientTabSync(private val fragment: Fragment, private val load: () -> Unit) : LifecycleEventObserver {

    private val subscriptions = CompositeSubscription()

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) subscriptions.clear()
        if (event != Lifecycle.Event.ON_RESUME) return
        subscriptions.add(SyncBus().subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() = load()
        }))
        load()
        (Injector.activityComponent(fragment.requireActivity()) as DaggerFitnessActivityComponent).createSyncWorkerManager()
            .appendSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
    }
}
