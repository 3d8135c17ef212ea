package velrato.android.common.domain.sync.task.foodinstance;

import velrato.android.common.domain.sync.task.SyncTask;

import javax.inject.Inject;

/**
 * Sync task with no fields; the empty constructor exists only so Dagger can build it.
 */
public class FoodInstanceForceInsertSyncTask extends SyncTask {

    @Inject
    public FoodInstanceForceInsertSyncTask() {
    }
}
