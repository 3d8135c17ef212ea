package velrato.android.common.domain.api.foodbarcode.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper;

import javax.inject.Inject;

/**
 * Requester for barcode calls; holds only the injected barcode mapper.
 */
public class FoodBarcodeRequester extends ApiRequester {

    @Inject
    public FoodBarcodeMapper foodBarcodeMapper;

    @Inject
    public FoodBarcodeRequester() {

    }
}
