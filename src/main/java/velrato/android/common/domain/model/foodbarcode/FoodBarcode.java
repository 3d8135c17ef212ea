/*
 * Mutable record pairing a barcode string with a local food id and a dirty flag, all set by the
 * constructor.
 */
package velrato.android.common.domain.model.foodbarcode;

public class FoodBarcode {
    public String barcode;
    public long localFoodId;
    public boolean dirty;

    public FoodBarcode(String barcode, long localFoodId, boolean dirty) {
        this.barcode = barcode;
        this.localFoodId = localFoodId;
        this.dirty = dirty;
    }
}
