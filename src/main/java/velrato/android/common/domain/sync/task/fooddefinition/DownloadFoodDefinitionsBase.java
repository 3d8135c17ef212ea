/*
 * Fetches the base food definitions for the user's content language and writes them to the local
 * store, reporting to the subscriber it is given. call reads the FOOD_DEFINITION sync timestamp
 * and picks a write path from it. At zero, every fetched definition goes through the data mapper's
 * insert-or-update. Otherwise it goes through InsertFoodDefinitionsIfNewer. Both chains end as
 * Single<Void>; success runs the nested OnSuccess and errors run OnSyncError.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestGetBase;
import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester;
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper;
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.common.domain.sync.OnSuccessLogTime;
import velrato.android.common.domain.sync.OnSyncError;

import app.db.sql.CommonUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Downloads and inserts the base FoodDefinitions.
 */
public class DownloadFoodDefinitionsBase implements Single.OnSubscribe<Void> {

    @Inject
    public FoodDefinitionRequester mRequester;

    @Inject
    public FoodDefinitionDataMapper mDataMapper;

    @Inject
    public InsertFoodDefinitionsIfNewer mInsertIfNewer;

    /**
     * Supplies the content language sent with every base request.
     */
    @Inject
    public UserDetails mUserDetails;

    @Inject
    public DownloadFoodDefinitionsBase() {
    }

    @Override
    public void call(SingleSubscriber<? super Void> singleSubscriber) {
        Single<Void> insertToDb;
        OnSuccess onSuccess = new OnSuccess(singleSubscriber, "food definitions base downloaded");
        OnSyncError onError = new OnSyncError(singleSubscriber);

        // Only read here: this class never writes the FOOD_DEFINITION timestamp, so the branch
        // depends on whatever value other sync code last stored.
        long timestamp = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.FOOD_DEFINITION).getTimestamp();
        // Without a sync timestamp everything is stored, otherwise only the newer definitions
        if (timestamp == 0) {
            insertToDb = requestFoodDefinitions().flatMap(new Func1<List<FoodDefinition>, Single<? extends Void>>() {
                @Override
                public Single<? extends Void> call(List<FoodDefinition> foodDefinitions) {
                    // The mapper's count is replaced by null so both branches share the
                    // Single<Void> type held in insertToDb.
                    return mDataMapper.insertOrUpdateFoodDefinitions(foodDefinitions).map(count -> (Void) null);
                }
            });
        } else {
            insertToDb = requestFoodDefinitions().flatMap(new Func1<List<FoodDefinition>, Single<? extends Void>>() {
                public Single<? extends Void> call(List<FoodDefinition> foodDefinitions) {
                    return mInsertIfNewer.call(foodDefinitions).map(count -> (Void) null);
                }
            });
        }
        // Subscribing is what starts the request; the caller's subscriber hears back only through
        // onSuccess or onError.
        insertToDb.subscribe(onSuccess, onError);
    }

    /**
     * Fetches without storing; the request object is rebuilt on each call, so it carries the
     * content language current at that moment.
     */
    public final Single<List<FoodDefinition>> requestFoodDefinitions() {
        return mRequester.fetchDefinitions(
            new FoodDefinitionApiRequestGetBase(
                mUserDetails.getContentLanguage()
            )
        );
    }

    public class OnSuccess extends OnSuccessLogTime {

        public OnSuccess(@Nullable SingleSubscriber subscriber, String itemName) {
            super(subscriber, itemName);
        }

        @Override
        public void call() {
            // Stored before delegating to OnSuccessLogTime.call; FoodDefinitionSyncTask reads this
            // key to decide whether later syncs skip the base download.
            CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, "base_foods_synced", true);
            super.call();
        }
    }
}
