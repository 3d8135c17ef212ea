/*
 * Fetches the club food definitions when a user is logged in and stores only the newer ones.
 * InsertFoodDefinitionsIfNewer is passed straight to flatMap as the mapping function. Success goes
 * through CommonOnSuccessUpdateSyncTimestamp with the FOOD_DEFINITION_CLUB option, and errors go
 * through OnSyncError. Without a login, no request is made.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestGetClub;
import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester;
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer;
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.common.domain.sync.OnSyncError;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the club FoodDefinitions and inserts those that are newer.
 */
public class DownloadFoodDefinitionsClub implements Single.OnSubscribe<Number> {

    @Inject
    public FoodDefinitionRequester mRequester;

    @Inject
    public InsertFoodDefinitionsIfNewer mInsertIfNewer;

    @Inject
    public UserDetails mUserDetails;

    @Inject
    public DownloadFoodDefinitionsClub() {
    }

    @Override
    public void call(SingleSubscriber<? super Number> singleSubscriber) {
        if (mUserDetails.isLoggedIn()) {
            CommonOnSuccessUpdateSyncTimestamp onSuccess = new CommonOnSuccessUpdateSyncTimestamp(
                    singleSubscriber, "food definitions club downloaded", CommonSyncTimestampTracker.Options.FOOD_DEFINITION_CLUB
            );
            OnSyncError onError = new OnSyncError(singleSubscriber);

            // Unlike the base request, the club request is built without a content language.
            mRequester.fetchDefinitions(new FoodDefinitionApiRequestGetClub()).
                flatMap(mInsertIfNewer).
                subscribe(onSuccess, onError)
            ;
        } else {
            // Emitted at once with no request, so the subscriber still gets a success value while
            // the club timestamp handler never runs.
            singleSubscriber.onSuccess(1L);
        }
    }
}
