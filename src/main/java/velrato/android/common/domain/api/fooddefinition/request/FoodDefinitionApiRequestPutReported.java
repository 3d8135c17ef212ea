/*
 * Extends the definition PUT URL with report/definition, for example
 * food/definition/abc/report/definition; the protected constructor allows creation only from
 * subclasses and this package.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody;

public class FoodDefinitionApiRequestPutReported extends FoodDefinitionApiRequestPut {

    protected FoodDefinitionApiRequestPutReported(FoodDefinitionJsonRequestBody body) {
        super(body);
    }

    @Override
    public String buildRequestUrl() {
        // Without an id the result is food/definition/report/definition.
        return Uri.parse(super.buildRequestUrl())
                .buildUpon()
                .appendPath("report")
                .appendPath("definition")
                .build()
                .toString();
    }
}
