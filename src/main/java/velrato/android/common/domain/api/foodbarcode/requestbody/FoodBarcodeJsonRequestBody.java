/*
 * Builds the JSON body for a barcode PUT as a JSONObject subclass that holds one "barcode" key
 * taken from the FoodBarcode.
 */
package velrato.android.common.domain.api.foodbarcode.requestbody;

import velrato.android.common.domain.model.foodbarcode.FoodBarcode;
import velrato.android.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodBarcodeJsonRequestBody extends JSONObject {

    public FoodBarcodeJsonRequestBody(FoodBarcode barcode) {
        super();

        try {
            put("barcode", barcode.barcode);

        } catch (JSONException e) {
            // A JSONException is logged rather than thrown, leaving the object without the barcode
            // key.
            Logger.recordException(e);
        }
    }

}
