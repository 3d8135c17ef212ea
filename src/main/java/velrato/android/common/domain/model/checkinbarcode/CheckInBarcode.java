/*
 * Immutable value holder for a check-in barcode, made up of its code, barcode type, optional
 * description and an optional database id.
 */
package velrato.android.common.domain.model.checkinbarcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.data.barcode.BarcodeType;

public class CheckInBarcode {

    /**
     * Null when the object is built with the three-argument constructor.
     */
    public final Long barcodeId;

    public final String code;

    public final BarcodeType type;

    public final String description;

    /**
     * Use for barcodes not yet stored, because barcodeId is left null.
     */
    public CheckInBarcode(@NonNull String code, @NonNull BarcodeType type, @Nullable String description) {
        this.barcodeId = null;
        this.code = code;
        this.type = type;
        this.description = description;
    }

    public CheckInBarcode(Long barcodeId, String code, BarcodeType type, String description) {
        this.barcodeId = barcodeId;
        this.code = code;
        this.type = type;
        this.description = description;
    }
}
