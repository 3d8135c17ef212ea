package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity;
import velrato.virtuagym.client.android.R;

/** Reporting a member from their profile's menu: an empty reason keeps the dialog open with an error on its input; a reason is sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void emptyReasonIsRefusedInTheDialogAndAReasonIsSent() throws Exception {
        SocialFixture fixture = new SocialFixture();
        fixture.logIn();
        fixture.navigator(fixture.host).openUserProfile((int) fixture.bobId);
        UserProfileActivity profile = SocialFixture.open(fixture.host, UserProfileActivity.class);
        AccessTest.waitFor(() -> SocialFixture.shows(profile, "Bob Stone"));

        assertTrue(shadowOf(profile).clickMenuItem(R.id.menu_report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals(profile.getString(R.string.dialog_report_reason_empty), String.valueOf(input.getError()));
        assertTrue(dialog.isShowing());

        input.setText("Spam");
        dialog.findViewById(R.id.button_ok).performClick();
        AccessTest.waitFor(() -> fixture.server.store.find("report", r -> "Spam".equals(r.get("report_reason").getAsString())
                && "user".equals(r.get("report_type").getAsString())
                && String.valueOf(fixture.bobId).equals(r.get("reported_subject_id").getAsString())).size() == 1);
        fixture.server.stop();
    }
}
