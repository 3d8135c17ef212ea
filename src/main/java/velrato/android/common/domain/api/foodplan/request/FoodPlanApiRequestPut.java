/*
 * Wraps a food plan JSON body as a PUT request to the fixed path food/plan. getJsonBody hands back
 * the body object itself as the payload, not a copy.
 */
package velrato.android.common.domain.api.foodplan.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody;

import org.json.JSONObject;

public class FoodPlanApiRequestPut extends ApiRequestPut {

    public FoodPlanJsonRequestBody body;

    public FoodPlanApiRequestPut(FoodPlanJsonRequestBody body) {
        this.body = body;
    }

    @Override
    public JSONObject getJsonBody() {
        return body;
    }

    @Override
    public String getPath() {
        return "food/plan";
    }

}
