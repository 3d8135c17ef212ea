package velrato.android.virtuagym.presentation.screen.coach.client.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.sync.SyncBus
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction

/**
 * A tab of the client detail while it is shown (resumed): it loads its content, and loads it again when the selected
 * client's sync (which the detail starts as it resumes) ends.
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
    }
}
