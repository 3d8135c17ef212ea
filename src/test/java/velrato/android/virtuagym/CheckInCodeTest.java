/*
 * Opens the check-in codes screen with no stored codes and expects it to start the create screen
 * by itself. The create screen is built from that intent, filled in and submitted. The test then
 * waits for it to finish with RESULT_OK, waits for the repository to hold the one code, and checks
 * that the list screen is finishing too.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.virtuagym.client.android.R;

/** The check-in codes screen (the /fitness/club/barcode deep link) with no code yet opens the create screen, whose code is stored. */
@RunWith(RobolectricTestRunner.class)
public class CheckInCodeTest {

    @Test
    public void firstCodeIsAddedFromTheEmptyList() throws Exception {
        Activity codes = Robolectric.buildActivity(CheckInBarcodesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckInBarcodesActivity.class)).setup().get();
        // The started intent is awaited rather than read at once, then checked to target the
        // create screen.
        AccessTest.waitFor(() -> shadowOf(codes).peekNextStartedActivity() != null);
        Intent create = shadowOf(codes).getNextStartedActivity();
        assertEquals(CheckInCheckInBarcodeCreateActivity.class.getName(), create.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(CheckInCheckInBarcodeCreateActivity.class, create).setup().get();
        ((EditText) screen.findViewById(R.id.barcode_name)).setText("Gym card");
        ((EditText) screen.findViewById(R.id.barcode_id)).setText("12345678");
        // The button submits the form; the screen finishing is the sign that it has finished.
        screen.findViewById(R.id.button).performClick();
        AccessTest.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Storage is awaited apart from the screen finishing, then the single stored code is read
        // for its fields.
        AccessTest.waitFor(() -> new CheckInBarcodeRepository().findAll().toBlocking().value().size() == 1);
        List<CheckInBarcode> stored = new CheckInBarcodeRepository().findAll().toBlocking().value();
        assertEquals("12345678", stored.get(0).code);
        assertEquals("Gym card", stored.get(0).description);
        // By then the list screen must be finishing as well.
        assertTrue(codes.isFinishing());
    }
}
