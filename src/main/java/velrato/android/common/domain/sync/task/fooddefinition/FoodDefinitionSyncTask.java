/*
 * Runs the food definition download as one SyncTask whose success value is 0. While
 * base_foods_synced is false, only DownloadFoodDefinitionsBase runs. After that,
 * DownloadFoodDefinitionsUsed runs, followed by DownloadFoodDefinitionsClub, concatenated so Club
 * starts only after Used succeeds. PublishEvent turns Club's Number into Void so both fit one
 * Observable. Either path ends in OnSuccessLogTime or OnSyncError for the inner subscriber.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.sync.OnSuccessLogTime;
import velrato.android.common.domain.sync.task.SyncTask;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.functions.Func1;
import velrato.android.common.domain.sync.OnSyncError;

public class FoodDefinitionSyncTask extends SyncTask {

    /**
     * Each injected download task is subscribed through Single.create inside SyncFoodDefinitions.
     */
    @Inject public DownloadFoodDefinitionsBase downloadFoodDefinitionsBase;
    @Inject public DownloadFoodDefinitionsUsed downloadFoodDefinitionsUsed;
    @Inject public DownloadFoodDefinitionsClub downloadFoodDefinitionsClub;

    @Inject
    public FoodDefinitionSyncTask() {
    }

    @Override
    public Single<? extends Number> sync() {
        return Single.create(new SyncFoodDefinitions()).map(new PublishEvent2());
    }

    /** Completion only: the sync reports 0. */
    public class PublishEvent2 implements Func1<Void, Number> {
        @Override
        public Number call(Void ignored) {
            return 0;
        }
    }

    public class SyncFoodDefinitions implements Single.OnSubscribe<Void> {
        @Override
        public void call(SingleSubscriber<? super Void> subscriber) {
            OnSuccessLogTime<Object> onFinished = new OnSuccessLogTime<>(
                subscriber, "food definition sync task finished"
            );
            OnSyncError onError = new OnSyncError(subscriber);
            // Read on every subscribe, so the base set is fetched again on each run until the base
            // OnSuccess has stored the flag.
            if (VelratoAppBase.prefs.getBooleanPreference("base_foods_synced", false)) {
                // Later syncs: the definitions the user used, then the club's.
                Single.create(downloadFoodDefinitionsUsed).toObservable()
                        .concatWith(Single.create(downloadFoodDefinitionsClub).map(new PublishEvent()).toObservable())
                        .subscribe(Actions.empty(), onError, onFinished);
                return;
            }
            // First sync: the base set (its OnSuccess sets base_foods_synced).
            Single.create(downloadFoodDefinitionsBase).subscribe(onFinished, onError);
        }
    }

    /**
     * Discards the club count so its Single matches the Void type of the Used Single for
     * concatWith.
     */
    public class PublishEvent implements Func1<Number, Void> {
        @Override
        public Void call(Number count) {
            return null;
        }
    }
}
