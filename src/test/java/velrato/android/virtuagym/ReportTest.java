package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity;
import velrato.virtuagym.client.android.R;

/** Reporting a member from their profile's menu: an empty reason keeps the dialog open with an error on its input; a reason is sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    public void emptyReasonIsRefusedInTheDialogAndAReasonIsSent() throws Exception {
        fixture.navigator(fixture.login.host).openUserProfile((int) fixture.bobId);
        UserProfileActivity profile = fixture.open(fixture.login.host, UserProfileActivity.class);
        SocialFixture.waitFor(profile, () -> SocialFixture.shows(profile, "Bob Stone"));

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
    }
}
