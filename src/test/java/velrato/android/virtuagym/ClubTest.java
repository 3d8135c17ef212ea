/*
 * Three Robolectric tests run the app against a local API server that is started before each test
 * and stopped after it. One opens the detail of the member's own club through the navigator, then
 * checks its name, its hidden add button and the header colour stored in the club table. One
 * searches the club finder for "harbour", opens the single result, taps its add button and waits
 * until the server's user record lists that club. The last stores a membership with an external
 * member id, runs the user sync twice and follows the check-in link to the QR screen. It checks
 * the QR code's JSON and then opens that screen again from the Home banner.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity;
import velrato.virtuagym.client.android.R;

/**
 * The check-in QR code (the /fitness/club/qrcheckin link, also the link of the club's banner on the Home tab, which a finger
 * follows) carries the member's ids stored by the user sync, and shows apart from its cancel button.
 * The member's club (Navigator.openClub, the account tab's club card and the club deep links) shows its detail;
 * a club found by name in the club finder (Navigator.openClubFinder) is added to the user's clubs on the API.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    /**
     * A fresh server for each test, so records stored by one test never reach another.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // Done before any login in the test, as CoachLogin does in its constructor.
        AppStart.useServer(server);
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void ownClubsDetailIsShown() throws Exception {
        JsonObject barGym = MemberLogin.club("Bar Gym");
        barGym.addProperty("gradient_light", "f80"); // a shorthand header colour: #ff8800
        Activity host = new MemberLogin(server, barGym).host;
        ScheduleTest.navigator(host).openClub();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the detail screen is built from it by
        // hand.
        Activity detail = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.club_name);
        // The name is filled in after the club loads, so the test waits for it instead of reading
        // it at once.
        AccessTest.waitFor(() -> "Bar Gym".equals(name.getText().toString()));
        // The member already belongs to this club, so no add button is expected.
        assertEquals(View.GONE, detail.findViewById(R.id.add_club_button).getVisibility());
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase().rawQuery("SELECT gradient_start FROM club WHERE name = ?", new String[]{"Bar Gym"})) {
            assertTrue(cursor.moveToFirst());
            // The literal 0xFFFF8800 is a negative int (-30720), and getInt returns the column's
            // signed value. Both widen to the same long, and the top FF byte is the full alpha
            // added to the expanded shorthand colour.
            assertEquals(0xFFFF8800, cursor.getInt(0));
        }
    }

    @Test
    public void clubFoundByNameIsAdded() throws Exception {
        // This member is not in Harbour Fitness, so the finder's result can be added.
        Activity host = ScheduleTest.logIn(server);
        JsonObject harbour = new JsonObject();
        harbour.addProperty("name", "Harbour Fitness");
        harbour.addProperty("street_name", "Quay 1");
        harbour.addProperty("gradient_light", ""); // no header colour: its detail's header stays untinted
        // put returns the stored record with the id the server gave it; that id is looked for
        // later in the user's club_ids.
        long harbourId = server.store.put("club", harbour).get("id").getAsLong();

        ScheduleTest.navigator(host).openClubFinder(new ArrayList<>());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClubFinderActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity finder = Robolectric.buildActivity(ClubFinderActivity.class, intent).setup().get();
        finder.findViewById(R.id.search_button).performClick();
        // The search button opens an AlertDialog. Waiting until it shows, and checking its type
        // before the cast, makes findViewById and getButton act on the live dialog.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_field)).setText("harbour");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView list = finder.findViewById(R.id.club_finder_list);
        // Both the adapter count and the laid-out child count must be 1, so getChildAt(0) is the
        // single match. Lowercase "harbour" must find "Harbour Fitness".
        AccessTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Harbour Fitness", ((TextView) list.getChildAt(0).findViewById(R.id.club_name)).getText().toString());
        list.getChildAt(0).performClick();
        // The tap on the row starts the detail screen from the finder, not from the host.
        Intent detailIntent = shadowOf(finder).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ClubDetailActivity.class, detailIntent).setup().get();
        View add = detail.findViewById(R.id.add_club_button);
        // The add button shows only once the detail has loaded a club that the user does not yet
        // belong to.
        AccessTest.waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        // Polls the server's first user record until the new club's id appears in the text of its
        // club_ids array.
        AccessTest.waitFor(server, () -> server.store.first("user", u -> true).getAsJsonArray("club_ids").toString().contains(String.valueOf(harbourId)));
        // After the add succeeds the button hides again, and a dialog is left showing.
        AccessTest.waitFor(() -> add.getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void checkInCodeCarriesTheExternalMemberIdTheUserSyncStored() throws Exception {
        // The club carries enable_custom_homescreen, and the banner stored for its id is what the
        // Home tab is later expected to show.
        JsonObject club = MemberLogin.club("Bar Gym", "enable_custom_homescreen");
        long barGym = server.store.put("club", club).get("id").getAsLong();
        JsonObject banner = new JsonObject();
        banner.addProperty("club_id", barGym);
        banner.addProperty("title", "Check in with your code");
        banner.addProperty("image", "checkin.jpg");
        banner.addProperty("link", "fitnessapp://app.fitness.example/fitness/club/qrcheckin");
        server.store.put("banner", banner);
        MemberLogin member = new MemberLogin(server, club);
        JsonObject membership = new JsonObject();
        // member_id 7 and external_member_id EXT-42 are the two values the QR code's JSON must
        // carry later.
        membership.addProperty("member_id", 7);
        membership.addProperty("user_id", member.userId);
        membership.addProperty("club_id", barGym);
        membership.addProperty("super_club_id", barGym);
        membership.addProperty("external_member_id", "EXT-42");
        server.store.put("club_member", membership);
        // Each user sync rewrites the user; her memberships are replaced (the second time, a stored one) before it ends.
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host);
        // Each pass requires exactly one club_member row, so a second sync that left a duplicate
        // or lost the external id would fail.
        for (int sync = 0; sync < 2; sync++) {
            ((DaggerFitnessApplicationComponent) app.applicationComponent).createUserSyncTask().sync().toBlocking().value();
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase().rawQuery("SELECT external_member_id FROM club_member", null)) {
                assertTrue(cursor.getCount() == 1 && cursor.moveToFirst());
                assertEquals("EXT-42", cursor.getString(0));
            }
        }

        // The explicit component sends the check-in link as a VIEW intent straight to
        // HomeActivity, as opening the deep link would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fitnessapp://app.fitness.example/fitness/club/qrcheckin"), member.host, HomeActivity.class);
        Activity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // peek leaves the intent queued. The wait ends only when the next started screen is the QR
        // generator, and getNextStartedActivity then takes it from the queue.
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && QrCodeGeneratorActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        QrCodeGeneratorActivity qr = Robolectric.buildActivity(QrCodeGeneratorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // club_member_id carries the external id as a string, while vg_member_id carries the
        // membership's member_id.
        AccessTest.waitFor(() -> "EXT-42".equals(JsonParser.parseString(qr.getPresenter().getQrCodeJson()).getAsJsonObject().get("club_member_id").getAsString()));
        assertEquals(7, JsonParser.parseString(qr.getPresenter().getQrCodeJson()).getAsJsonObject().get("vg_member_id").getAsLong());
        TrainingDetailsTest.apart(qr.findViewById(R.id.cancel_button), qr.findViewById(R.id.qr_code));

        // The Home tab shows the club's banner (its link the same), and a finger on it opens the QR code too.
        RecyclerView list = home.findViewById(R.id.list);
        // Each poll scrolls to the last item, so the RecyclerView lays out rows past the first
        // screen until the banner row's image exists.
        AccessTest.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return home.findViewById(R.id.banner_img) != null;
        });
        TrainingDetailsTest.apart(home.findViewById(R.id.banner_img), home.findViewById(R.id.banner_title));
        TrainingDetailsTest.touch(home.findViewById(R.id.banner_img), 50);
        // The banner's tap starts the same QR screen as the deep link.
        assertEquals(QrCodeGeneratorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
