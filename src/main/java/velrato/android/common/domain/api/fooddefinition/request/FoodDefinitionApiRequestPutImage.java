/*
 * Reuses the parent PUT URL and adds an image segment, for example food/definition/abc/image, or
 * food/definition/image when the body has no id.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody;

public class FoodDefinitionApiRequestPutImage extends FoodDefinitionApiRequestPut {

    public FoodDefinitionApiRequestPutImage(FoodDefinitionJsonRequestBody body) {
        super(body);
    }

    @Override
    public String buildRequestUrl() {
        // Re-parsing keeps the id already encoded by the parent.
        return Uri.parse(super.buildRequestUrl())
                .buildUpon()
                .appendPath("image")
                .build()
                .toString();
    }
}
