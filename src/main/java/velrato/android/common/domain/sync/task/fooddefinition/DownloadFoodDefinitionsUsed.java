/*
 * Collects the food definitions the user has used through GetAllUsedFoodDefinitionsByPagination,
 * built with the requester and 200. The result goes to InsertFoodDefinitionsIfNewer, so only newer
 * entries are stored. Success runs CommonOnSuccessUpdateSyncTimestamp with the FOOD_DEFINITION
 * option, the same key DownloadFoodDefinitionsBase reads to choose its write mode. Errors go to
 * OnSyncError.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester;
import velrato.android.common.domain.api.fooddefinition.requester.GetAllUsedFoodDefinitionsByPagination;
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer;
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.common.domain.sync.OnSyncError;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the used food definitions and inserts those that are newer.
 */
public class DownloadFoodDefinitionsUsed implements Single.OnSubscribe<Void> {

    @Inject
    public FoodDefinitionRequester mRequester;

    @Inject
    public InsertFoodDefinitionsIfNewer mInsertIfNewer;

    @Inject
    public DownloadFoodDefinitionsUsed() {
    }

    @Override
    public void call(SingleSubscriber<? super Void> singleSubscriber) {
        CommonOnSuccessUpdateSyncTimestamp onSuccess = new CommonOnSuccessUpdateSyncTimestamp(
                singleSubscriber, "food definitions used downloaded", CommonSyncTimestampTracker.Options.FOOD_DEFINITION
        );
        OnSyncError onError = new OnSyncError(singleSubscriber);

        // Single.create defers the paging until the subscribe at the end of this chain.
        Single.create(new GetAllUsedFoodDefinitionsByPagination(mRequester, 200)).
                flatMap(mInsertIfNewer).
                subscribe(onSuccess, onError)
        ;
    }
}
