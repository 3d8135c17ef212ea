/*
 * Enum of supported barcode types, each tied to a string id, with fromId doing the reverse lookup.
 */
package velrato.android.common.data.barcode;

/**
 * Represents types of barcodes that we support
 */
public enum BarcodeType {
    CODE_39("code_39");

    public String mId;

    BarcodeType(String id) {
        this.mId = id;
    }

    public String getId() {
        return mId;
    }

    /**
     * Linear scan with an exact, case-sensitive match: "code_39" gives CODE_39, and any other id,
     * including null, throws IllegalArgumentException.
     */
    public static BarcodeType fromId(String id) {
        for (BarcodeType barcodeType : values()) {
            if (barcodeType.getId().equals(id)) {
                return barcodeType;
            }
        }
        throw new IllegalArgumentException("Barcode type not supported for id : " + id);
    }
}
