package velrato.android.common.domain.sync.task.fooddefinition;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.sync.OnSuccessLogTime;
import velrato.android.common.domain.sync.task.SyncTask;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Its SyncFoodDefinitions step branches on the base_foods_synced flag set by
 * DownloadFoodDefinitionsBase.OnSuccess.
 */
public class FoodDefinitionSyncTask extends SyncTask {

    @Inject
    public FoodDefinitionSyncTask() {
    }

    public class SyncFoodDefinitions implements Single.OnSubscribe<Void> {
        @Override
        public void call(SingleSubscriber<? super Void> subscriber) {
            new OnSuccessLogTime<>(
                subscriber, "food definition sync task finished"
            );
            // An absent flag reads as false, as on a fresh install.
            if (VelratoAppBase.prefs.getBooleanPreference("base_foods_synced", false)) {
                throw null;
            }
            throw null;
        }
    }

    public class PublishEvent implements Func1<Number, Void> {
        @Override
        public Void call(Number count) {
            throw null;
        }
    }
}
