/*
 * Sends a food barcode to the server. The barcode is wrapped in a FoodBarcodeJsonRequestBody,
 * placed inside a FoodBarcodeApiRequestPut for the given food definition, and passed to the
 * inherited apiClient, which returns the response as an RxJava Single.
 */
package velrato.android.common.domain.api.foodbarcode.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper;

import javax.inject.Inject;

public class FoodBarcodeRequester extends ApiRequester {

    @Inject
    public FoodBarcodeMapper foodBarcodeMapper;

    @Inject
    public FoodBarcodeRequester() {

    }

    /** Adds the barcode to its food definition on the server. */
    public rx.Single<velrato.android.common.data.api.response.ApiResponse> put(velrato.android.common.domain.model.foodbarcode.FoodBarcode barcode, velrato.android.common.domain.model.fooddefinition.FoodDefinition foodDefinition) {
        // Building the body reads barcode.barcode, so a null barcode fails right here, before any
        // request object reaches apiClient.
        return apiClient.request(new velrato.android.common.domain.api.foodbarcode.request.FoodBarcodeApiRequestPut(
                new velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody(barcode), foodDefinition));
    }
}
