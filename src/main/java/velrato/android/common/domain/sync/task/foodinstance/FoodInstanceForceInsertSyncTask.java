/*
 * A sync task whose sync() runs the injected force-insert download as an RxJava Single and maps
 * whatever that download emits on success to 0.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import velrato.android.common.domain.sync.task.SyncTask;

import javax.inject.Inject;

public class FoodInstanceForceInsertSyncTask extends SyncTask {

    /**
     * Read each time sync() is called, so it must be set before the task is used.
     */
    @Inject
    public DownloadForceInsertFoodInstances downloadForceInsertFoodInstances;

    @Inject
    public FoodInstanceForceInsertSyncTask() {
    }

    /** Downloads every food instance and inserts them as they come; reports 0 when done. */
    @Override
    public rx.Single<? extends Number> sync() {
        return rx.Single.create(downloadForceInsertFoodInstances).map(new rx.functions.Func1<Object, Number>() {
            @Override
            public Number call(Object ignored) {
                return 0;
            }
        });
    }
}
