/*
 * Logs a member into two clubs on a local API server, with schedule off in the first club and on
 * in the second. It waits until the club features reach the local database and checks that the
 * first club is primary. It then opens the club switcher through the host's navigator, builds the
 * switcher from the recorded intent and taps the "Second Gym" row. Finally it checks that the
 * switcher finishes with RESULT_OK, that the second id is now primary and that the stored schedule
 * flag reads true.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.virtuagym.client.android.R;

/** A member of two clubs switches to the second one in the club switcher (Navigator.openClubSwitcher); its stored features become the active club's. */
@RunWith(RobolectricTestRunner.class)
public class ClubSwitchTest {

    /**
     * The features object holds only enable_schedule, so the two clubs differ in that one flag.
     * Its stored value then shows whose features are active.
     */
    private static JsonObject club(String name, boolean schedule) {
        JsonObject features = new JsonObject();
        features.addProperty("enable_schedule", schedule);
        JsonObject club = new JsonObject();
        club.addProperty("name", name);
        club.add("features", features);
        return club;
    }

    @Test
    public void secondClubBecomesActiveWithItsFeatures() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server, club("Test Gym", false), club("Second Gym", true));
        CmaAccessActivity host = member.host;
        long first = member.user.getAsJsonArray("club_ids").get(0).getAsLong();
        long second = member.user.getAsJsonArray("club_ids").get(1).getAsLong();
        // Switching only after club_feature has rows means the first club's features were stored
        // before the switch. The final flag check then reflects the switch, not the first sync.
        AccessTest.waitFor(() -> {
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT club_id FROM club_feature", null)) {
                return cursor.getCount() > 0;
            }
        });
        assertEquals(first, VelratoAppBase.Companion.getPrefs().getPrimaryClub());

        ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host)).newNavigator().openClubSwitcher();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClubSwitcherActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the switcher is built from the recorded
        // intent by hand; setup() takes it through create, start and resume.
        Activity switcher = Robolectric.buildActivity(ClubSwitcherActivity.class, intent).setup().get();
        RecyclerView list = switcher.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getChildCount() == 2);
        View secondRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by their club_name text, not by position, so the order of the
            // adapter does not matter.
            if ("Second Gym".contentEquals(((TextView) row.findViewById(R.id.club_name)).getText())) secondRow = row;
        }
        secondRow.performClick();
        // The result code is read only after the switcher is finishing, since it is set when a row
        // is chosen.
        AccessTest.waitFor(switcher::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        assertEquals(second, VelratoAppBase.Companion.getPrefs().getPrimaryClub());
        assertTrue(VelratoAppBase.Companion.getPrefs().getBoolean("feature.enable_schedule", false));
        server.stop();
    }
}
