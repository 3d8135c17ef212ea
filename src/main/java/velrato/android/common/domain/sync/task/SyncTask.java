package velrato.android.common.domain.sync.task;

import rx.Single;

/**
 * Shared base type for sync tasks. sync() runs the task and emits how many items it handled; a
 * task that does not sync anything itself emits 0.
 */
public abstract class SyncTask {

    public Single<? extends Number> sync() {
        return Single.just(0);
    }
}
