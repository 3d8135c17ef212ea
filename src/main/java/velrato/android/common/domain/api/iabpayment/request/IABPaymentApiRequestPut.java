/*
 * PUT request that sends an in-app purchase body to the "google_iab_payment" endpoint; the body
 * object it holds is itself returned as the request's JSON.
 */
package velrato.android.common.domain.api.iabpayment.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody;

import org.json.JSONObject;

public class IABPaymentApiRequestPut extends ApiRequestPut {
    public IABPaymentJsonRequestBody requestBody;

    public IABPaymentApiRequestPut(IABPaymentJsonRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public JSONObject getJsonBody() {
        // Returns the same object passed to the constructor, so any change to it before sending
        // shows up in the body.
        return this.requestBody;
    }

    @Override
    public String getEndpoint() {
        return "google_iab_payment";
    }
}
