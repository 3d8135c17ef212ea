/*
 * Builds a PUT whose JSON body is a food definition; the URL ends with the definition id when the
 * body carries one.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;
import android.text.TextUtils;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody;

import org.json.JSONObject;

public class FoodDefinitionApiRequestPut extends ApiRequestPut {

    public FoodDefinitionJsonRequestBody body;

    public FoodDefinitionApiRequestPut(FoodDefinitionJsonRequestBody body) {
        this.body = body;
    }

    @Override
    public String buildRequestUrl() {
        Uri.Builder builder;
        String definitionId = body.definitionId;

        // TextUtils.isEmpty covers both null and empty ids, which go to plain food/definition; an
        // id of abc goes to food/definition/abc.
        if (!TextUtils.isEmpty(definitionId)) {
            builder = Uri.parse("food/definition")
                    .buildUpon()
                    .appendPath(definitionId);
        } else {
            builder = Uri.parse("food/definition")
                    .buildUpon();
        }
        return builder
                .build()
                .toString();
    }

    @Override
    public JSONObject getJsonBody() {
        // Returns the body object itself, which is a JSONObject through its JsonObject parent.
        return body;
    }
}
