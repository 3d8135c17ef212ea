/*
 * Builds the relative URL for deleting one food definition on the server, aimed at food/definition
 * followed by the definition's id.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestDelete;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;

/**
 * This class is for deleting a unique food product from the server.
 */
public class FoodDefinitionApiRequestDelete extends ApiRequestDelete {

    public FoodDefinition mDefinition;

    public FoodDefinitionApiRequestDelete(FoodDefinition definition) {
        this.mDefinition = definition;
        int type = definition.type;
    }

    @Override
    public String buildRequestUrl() {
        // appendPath encodes the id as one path segment, so an id of abc gives
        // food/definition/abc.
        return Uri.parse("food/definition")
                .buildUpon()
                .appendPath(mDefinition.id)
                .build()
                .toString();
    }
}
