package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

public class FoodDefinitionApiRequestPutReported extends FoodDefinitionApiRequestPut {

    protected FoodDefinitionApiRequestPutReported() {
        super(null);
    }

    /**
     * Adds report/definition after the URL built by FoodDefinitionApiRequestPut.
     */
    @Override
    public String buildRequestUrl() {
        return Uri.parse(super.buildRequestUrl())
                .buildUpon()
                .appendPath("report")
                .appendPath("definition")
                .build()
                .toString();
    }
}
