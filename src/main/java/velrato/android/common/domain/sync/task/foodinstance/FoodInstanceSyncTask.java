/*
 * Chooses between two food-instance downloads at subscription time and reports 0 on success.
 * sync() wraps SyncFoodDefinitions in an RxJava Single and maps its success through PublishEvent.
 * SyncFoodDefinitions reads the FOOD_INSTANCE timestamp, subscribes to the chosen download, and
 * passes success to OnSuccessLogTime and failure to OnSyncError, both built around the outer
 * subscriber.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import velrato.android.common.domain.sync.OnSuccessLogTime;
import velrato.android.common.domain.sync.task.SyncTask;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public class FoodInstanceSyncTask extends SyncTask {

    @Inject
    public DownloadForceInsertFoodInstances downloadForceInsertFoodInstances;

    @Inject
    public DownloadFoodInstances downloadFoodInstances;

    @Inject
    public FoodInstanceSyncTask() {

    }

    @Override
    public Single<? extends Number> sync() {
        // Single.create defers SyncFoodDefinitions.call until subscription, so the timestamp is
        // read and a download picked on each subscribe, not when sync() runs.
        return Single.create(new SyncFoodDefinitions()).map(new PublishEvent());
    }

    public class PublishEvent implements Func1 {
        @Override
        public Object call(Object o) {
            // Only completion matters; the sync reports 0.
            return 0;
        }
    }

    public class DownloadForceInsertFoodInstancesFunc implements Func1 {
        public DownloadForceInsertFoodInstancesFunc() {
        }

        @Override
        public Object call(Object o) {
            // Any incoming value that is not an Integer makes this cast throw ClassCastException.
            Integer result = (Integer) o;
            return createDownloadSingle();
        }

        /**
         * Each subscription to the returned Single runs the injected force-insert download again.
         */
        public Single createDownloadSingle() {
            return Single.create(downloadForceInsertFoodInstances);
        }
    }

    public class SyncFoodDefinitions implements Single.OnSubscribe {
        @Override
        public void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;
            OnSuccessLogTime onFinished = new OnSuccessLogTime(subscriber, "food instance sync task finished");
            // The first sync (no food instance timestamp yet) inserts everything; later ones merge by
            // edit time.
            boolean neverSynced = velrato.android.common.domain.sync.CommonSyncTimestampTracker.getTimestamp(
                    velrato.android.common.domain.sync.CommonSyncTimestampTracker.Options.FOOD_INSTANCE).getMillis() == 0L;
            // Example: a stored FOOD_INSTANCE timestamp of 0 ms picks force-insert; any other
            // value, say 1500, picks downloadFoodInstances.
            Single<?> download = neverSynced ? new DownloadForceInsertFoodInstancesFunc().createDownloadSingle() : Single.create(downloadFoodInstances);
            download.subscribe(onFinished, new velrato.android.common.domain.sync.OnSyncError(subscriber));
        }
    }
}
