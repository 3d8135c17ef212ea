package velrato.android.common.domain.sync.task.fooddefinition;

import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester;
import velrato.android.common.domain.api.fooddefinition.requester.GetAllUsedFoodDefinitionsByPagination;
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.common.domain.sync.OnSyncError;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * Downloads and inserts the FoodDefinitions that have been used by this user, overwriting what's already in the DB.
 */
public class ForceInsertFoodDefinitionsUsed implements Single.OnSubscribe<Void> {

    @Inject
    public FoodDefinitionRequester mRequester;

    @Inject
    public FoodDefinitionDataMapper mDataMapper;

    @Inject
    public ForceInsertFoodDefinitionsUsed() {
    }

    /**
     * Overwrites the stored used definitions in batches, then updates the FOOD_DEFINITION
     * timestamp. A failed fetch or a failed batch write reaches OnSyncError.
     */
    @Override
    public void call(final SingleSubscriber<? super Void> singleSubscriber) {
        final CommonOnSuccessUpdateSyncTimestamp onSuccess = new CommonOnSuccessUpdateSyncTimestamp(
                singleSubscriber,
                "food definitions used force inserted",
                CommonSyncTimestampTracker.Options.FOOD_DEFINITION
        );
        final OnSyncError onError = new OnSyncError(singleSubscriber);
        Action1<List<FoodDefinition>> parseAction = new Action1<List<FoodDefinition>>() {
            @Override
            public void call(List<FoodDefinition> foodDefinitions) {
                // A list of 450 is written as the ranges [0,200), [200,400) and [400,450).
                int batchSize = 200;
                List<FoodDefinition> batch;
                for (int b = 0; b < foodDefinitions.size(); b += batchSize) {
                    // Clamps the last batch's end to the list size so subList never runs past it.
                    // An empty list writes no batch.
                    int to = b + batchSize < foodDefinitions.size() ? (b + batchSize) : foodDefinitions.size();
                    // subList is a view, so foodDefinitions must not change while the batches are
                    // written.
                    batch = foodDefinitions.subList(b, to);
                    // The write runs on the io scheduler, so each batch is awaited; an error stops
                    // the loop and goes to OnSyncError, which leaves the timestamp as it was.
                    try {
                        mDataMapper.insertOrUpdateFoodDefinitions(batch).toBlocking().value();
                    } catch (RuntimeException e) {
                        onError.call(e);
                        return;
                    }
                }
                // Runs once, after the loop has written every batch without error.
                onSuccess.call();
            }
        };

        Single.create(new GetAllUsedFoodDefinitionsByPagination(mRequester, 200)).
            subscribe(parseAction, onError)
        ;
    }
}
