/*
 * Builds the relative endpoint for deleting one food instance. The path is formed from the
 * instance's id and carries the current food-instance sync timestamp as a query parameter.
 */
package velrato.android.common.domain.api.foodinstance.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestDelete;
import velrato.android.common.domain.model.foodinstance.FoodInstance;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;

public class FoodInstanceApiRequestDelete extends ApiRequestDelete {

    public FoodInstance instance;

    public FoodInstanceApiRequestDelete(FoodInstance instance) {
        this.instance = instance;
    }

    @Override
    public String getEndpoint() {

        // The tracker's food-instance timestamp is sent in whole seconds.
        String syncFrom = String.valueOf(CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE).getSeconds());

        // With instanceId 42 and seconds 100 this produces "food/42?sync_from=100"; it reads
        // instance, so a null instance fails here.
        Uri uri = Uri.parse("food").buildUpon()
                .appendPath(String.valueOf(instance.instanceId))
                .appendQueryParameter("sync_from", syncFrom)
                .build();
        return uri.toString();
    }
}
