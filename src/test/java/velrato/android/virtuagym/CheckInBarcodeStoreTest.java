/*
 * Round-trips one check-in barcode through the database: the data mapper inserts it, the
 * repository reads all stored codes back, and code, type and description are each compared.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.data.barcode.BarcodeType;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode;

/** The app's database (FitnessDatabase, made by the application) stores a check-in barcode and gives it back. */
@RunWith(RobolectricTestRunner.class)
public class CheckInBarcodeStoreTest {

    @Test
    public void savedBarcodeIsReadBack() {
        CheckInBarcode barcode = new CheckInBarcode("A-1234", BarcodeType.CODE_39, "Gym card");
        // The insert's result must be 1 for the single barcode passed in.
        assertEquals(Integer.valueOf(1), new CheckInBarcodeDataMapper().insertCheckInBarcodes(Collections.singletonList(barcode)).toBlocking().value());
        List<CheckInBarcode> stored = new CheckInBarcodeRepository().findAll().toBlocking().value();
        // Exactly one code must come back, so the fields below belong to the inserted barcode.
        assertEquals(1, stored.size());
        assertEquals("A-1234", stored.get(0).code);
        assertEquals(BarcodeType.CODE_39, stored.get(0).type);
        assertEquals("Gym card", stored.get(0).description);
    }
}
