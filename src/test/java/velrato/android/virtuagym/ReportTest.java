/*
 * Both tests open profiles from the fixture's logged-in member and check the results in the
 * fixture server's store. The report test presses OK twice. The first press, with empty input,
 * must set the field's error and leave the dialog showing. The second, with a reason, must produce
 * exactly one report of type user naming the other member's id. The plus-button test posts from
 * the other member's profile, then opens the logged-in member's own profile, where the same button
 * leads to the account settings.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.virtuagym.client.android.R;

/** Reporting a member from their profile's menu: an empty reason keeps the dialog open with an error on its input; a reason is sent.
 * The profile's + button: a post to the member reaches their wall; on one's own profile it opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * As a JUnit rule, the fixture's setup and teardown run around each test.
     */
    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    public void emptyReasonIsRefusedInTheDialogAndAReasonIsSent() throws Exception {
        // The cast narrows the long id to the int that openUserProfile takes.
        fixture.navigator(fixture.login.host).openUserProfile((int) fixture.bobId);
        UserProfileActivity profile = fixture.open(fixture.login.host, UserProfileActivity.class);
        SocialFixture.waitFor(profile, () -> SocialFixture.shows(profile, "Bob Stone"));

        // clickMenuItem returns true only if the report item was handled; the dialog it opens is
        // then the latest one.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.menu_report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        dialog.findViewById(R.id.button_ok).performClick();
        // String.valueOf turns a null error into the text null, so a missing error fails the
        // comparison instead of throwing.
        assertEquals(profile.getString(R.string.dialog_report_reason_empty), String.valueOf(input.getError()));
        assertTrue(dialog.isShowing());

        input.setText("Spam");
        dialog.findViewById(R.id.button_ok).performClick();
        // Reason, type and subject id must all match on the same record, and exactly one such
        // record must exist.
        AccessTest.waitFor(() -> fixture.server.store.find("report", r -> "Spam".equals(r.get("report_reason").getAsString())
                && "user".equals(r.get("report_type").getAsString())
                && String.valueOf(fixture.bobId).equals(r.get("reported_subject_id").getAsString())).size() == 1);
    }

    @Test
    public void plusButtonPostsToTheMembersWallAndOnOnesOwnProfileOpensTheSettings() throws Exception {
        fixture.navigator(fixture.login.host).openUserProfile((int) fixture.bobId);
        UserProfileActivity profile = fixture.open(fixture.login.host, UserProfileActivity.class);
        SocialFixture.waitFor(profile, () -> SocialFixture.shows(profile, "Bob Stone"));
        // A touch event on the floating button rather than performClick, so the view's own touch
        // handling decides the action.
        TrainingDetailsTest.touch(profile.findViewById(R.id.fab_button), 0);
        ComposePostActivity compose = fixture.open(profile, ComposePostActivity.class);
        ((EditText) compose.findViewById(R.id.post)).setText("Hi Bob!");
        assertTrue(((Toolbar) compose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0));
        // The sender and recipient ids together show that the post went from the logged-in member
        // to the other member's wall.
        AccessTest.waitFor(() -> fixture.server.store.find("message", m -> "Hi Bob!".equals(m.get("message").getAsString())
                && m.get("to_user_id").getAsLong() == fixture.bobId && m.get("user_id").getAsLong() == fixture.annId).size() == 1);

        fixture.navigator(fixture.login.host).openUserProfile((int) fixture.annId);
        UserProfileActivity own = fixture.open(fixture.login.host, UserProfileActivity.class);
        SocialFixture.waitFor(own, () -> SocialFixture.shows(own, "Ann Lee"));
        // On the logged-in member's own profile the same button is expected to start the account
        // settings instead of the compose screen.
        TrainingDetailsTest.touch(own.findViewById(R.id.fab_button), 0);
        fixture.open(own, AccountSettingsActivity.class);
    }
}
