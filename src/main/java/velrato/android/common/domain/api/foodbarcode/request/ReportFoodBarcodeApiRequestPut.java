/*
 * A PUT request type on the ApiRequestPut base. Its getJsonBody supplies null instead of a JSON
 * object.
 */
package velrato.android.common.domain.api.foodbarcode.request;

import velrato.android.common.data.api.request.ApiRequestPut;

import org.json.JSONObject;

public class ReportFoodBarcodeApiRequestPut extends ApiRequestPut {

    @Override
    public String getEndpoint() {
        throw null;
    }

    @Override
    public JSONObject getJsonBody() {
        return null;
    }

}
