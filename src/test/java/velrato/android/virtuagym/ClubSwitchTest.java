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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.virtuagym.client.android.R;

/** A member of two clubs switches to the second one in the club switcher (Navigator.openClubSwitcher); its stored features become the active club's. */
@RunWith(RobolectricTestRunner.class)
public class ClubSwitchTest {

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
        AppStart.useServer(server);
        long first = server.store.put("club", club("Test Gym", false)).get("id").getAsLong();
        long second = server.store.put("club", club("Second Gym", true)).get("id").getAsLong();
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        JsonArray clubs = new JsonArray();
        clubs.add(first);
        clubs.add(second);
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        server.store.put("user", user);

        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        AccessTest.waitFor(() -> {
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT club_id FROM club_feature", null)) {
                return cursor.getCount() > 0;
            }
        });
        assertEquals(first, VelratoAppBase.Companion.getPrefs().getPrimaryClub());
        shadowOf(host).clearNextStartedActivities();

        ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host)).newNavigator().openClubSwitcher();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClubSwitcherActivity.class.getName(), intent.getComponent().getClassName());
        Activity switcher = Robolectric.buildActivity(ClubSwitcherActivity.class, intent).setup().get();
        RecyclerView list = switcher.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getChildCount() == 2);
        View secondRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Second Gym".contentEquals(((TextView) row.findViewById(R.id.club_name)).getText())) secondRow = row;
        }
        secondRow.performClick();
        AccessTest.waitFor(switcher::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        assertEquals(second, VelratoAppBase.Companion.getPrefs().getPrimaryClub());
        assertTrue(VelratoAppBase.Companion.getPrefs().getBoolean("feature.enable_schedule", false));
        server.stop();
    }
}
