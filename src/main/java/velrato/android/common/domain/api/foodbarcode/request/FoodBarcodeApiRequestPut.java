/*
 * Describes a PUT request that attaches a barcode to a food definition. The endpoint path is built
 * from the definition's urlId, and the body is the prepared barcode JSON object.
 */
package velrato.android.common.domain.api.foodbarcode.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;

import org.json.JSONObject;

public class FoodBarcodeApiRequestPut extends ApiRequestPut {

    public FoodBarcodeJsonRequestBody requestBody;
    public FoodDefinition foodDefinition;

    public FoodBarcodeApiRequestPut(FoodBarcodeJsonRequestBody jsonRequestBody, FoodDefinition foodDefinition) {
        this.requestBody = jsonRequestBody;
        this.foodDefinition = foodDefinition;
    }

     /*
     * Overriding
     */

    @Override
    public String getEndpoint() {
        // foodDefinition must be non-null, because its urlId is read here when the endpoint is
        // built, not in the constructor.
        String foodDefinitionToken = foodDefinition.urlId;
        // For a urlId of "abc" this yields food/definition/abc/barcode. appendPath encodes
        // characters such as slashes, so the token always stays a single path segment.
        return Uri.parse("food/definition").buildUpon().appendPath(foodDefinitionToken).appendPath("barcode").build().toString();
    }

    @Override
    public JSONObject getJsonBody() {
        return requestBody;
    }
}
