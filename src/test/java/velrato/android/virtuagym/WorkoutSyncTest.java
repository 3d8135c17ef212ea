package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static velrato.android.virtuagym.AccessTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in member finds a two-exercise workout downloaded from the stand-in in Explore's search, whose result opens
 * its detail, and copies it (Duplicate on its detail screen):
 * the copy's detail opens, a second copy (over the non-pro limit) shows the become-pro message, and the next full
 * sync sends the custom workout with its two exercises to the stand-in, which stores it as the member's own.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSyncTest {

    /**
     * Server id 7001, with one day in act_days holding two activity instances: act_id 9201 at
     * order 1 and 9202 at order 2. Its user_id is 0 and is_custom is 0, so the final lookup by the
     * member's user_id finds the synced copy rather than this seed, as long as the member's id is
     * not 0.
     */
    private static final String PLAN = "{\"id\":7001,\"name\":\"Morning burner\",\"description\":\"Short and sharp\",\"goal\":1,\"difficulty\":1,"
            + "\"repeat_nr\":1,\"pro\":0,\"days_per_week\":1,\"privacy_setting\":0,\"is_custom\":0,\"is_public\":1,\"user_id\":0,"
            + "\"is_circuit_training\":0,\"timestamp_edit\":1700000000,\"deleted\":0,\"act_days\":[["
            + "{\"act_inst_id\":1,\"order\":1,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9201,\"user_id\":0,\"kcal\":0,\"reps\":[12,10]},"
            + "{\"act_inst_id\":2,\"order\":2,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9202,\"user_id\":0,\"kcal\":0,\"reps\":[15]}]]}";

    @Test
    public void copiedWorkoutReachesTheServerWithItsExercises() throws Exception {
        ApiServer server = ApiServer.start(0);
        try {
            // Stored before the login, so the plan is already on the server when the app first
            // reads it. The test triggers no sync of its own for this; it only waits below for the
            // download.
            server.store.put("plan_definition", JsonParser.parseString(PLAN).getAsJsonObject());
            MemberLogin member = new MemberLogin(server, MemberLogin.club("Test Gym", "enable_platform_plans"));
            long annId = member.userId;
            CmaAccessActivity access = member.host;
            DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(access);
            // Polls until findByServerId's value, taken by blocking on it, is non-null, that is,
            // until the downloaded plan is stored locally.
            waitFor(() -> app.createPlanDefinitionRepository().findByServerId(7001L).toBlocking().value() != null);
            // The local id differs from the server id 7001. The detail intent must carry this one.
            long planId = app.createPlanDefinitionRepository().findByServerId(7001L).toBlocking().value().getLocalId();

            // Found by Explore's search, the workout's result opens its detail.
            ExploreSearchActivity search = Robolectric.buildActivity(ExploreSearchActivity.class).setup().get();
            ((FixedSearchBar) search.findViewById(R.id.search_bar)).setText("burner");
            RecyclerView results = search.findViewById(R.id.list);
            waitFor(() -> AppStart.visibleTexts(results).contains("Morning burner"));
            for (int i = 0; i < results.getChildCount(); i++) {
                // Clicks every visible row whose texts include the name, not only the first one.
                if (AppStart.visibleTexts(results.getChildAt(i)).contains("Morning burner")) results.getChildAt(i).performClick();
            }
            AtomicReference<Intent> opened = new AtomicReference<>();
            // Takes the first activity started from the search screen, whatever its class. The
            // assertions after the wait check that it is the workout detail.
            waitFor(() -> {
                if (opened.get() == null) opened.set(shadowOf(search).getNextStartedActivity());
                return opened.get() != null;
            });
            Intent intent = opened.get();
            assertEquals(WorkoutDetailActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing extra fail the comparison.
            assertEquals(planId, intent.getLongExtra("extra_plan_definition_local_id", -1));
            WorkoutDetailActivity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup().get();
            waitFor(() -> AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Morning burner"));
            // The same menu item is passed to both Duplicate calls.
            MenuItem duplicate = new RoboMenuItem(R.id.menu_duplicate);
            detail.onOptionsItemSelected(duplicate);
            AtomicReference<Intent> copyIntent = new AtomicReference<>();
            waitFor(() -> {
                Intent next = shadowOf(detail).getNextStartedActivity();
                // Started intents for other screens are skipped; only a WorkoutDetailActivity
                // intent ends the wait.
                if (next != null && next.getComponent().getClassName().equals(WorkoutDetailActivity.class.getName())) copyIntent.set(next);
                return copyIntent.get() != null;
            });
            // The default is planId itself, so a missing extra also fails this check, just as a
            // copy that kept the original's local id would.
            assertNotEquals(planId, copyIntent.get().getLongExtra("extra_plan_definition_local_id", planId));
            WorkoutDetailActivity copy = Robolectric.buildActivity(WorkoutDetailActivity.class, copyIntent.get()).setup().get();
            waitFor(() -> AppStart.visibleTexts(copy.getWindow().getDecorView()).contains("Morning burner"));
            // A second copy is over the non-pro limit of one own workout: the become-pro message shows.
            copy.onOptionsItemSelected(duplicate);
            // Waits until a dialog exists and its window shows the message, since the dialog may
            // appear only after background work.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("Upgrade to Pro to create more workouts."));

            ((DaggerFitnessApplicationComponent) app.applicationComponent).createPlanAndActivitiesSyncTask().sync().toBlocking().value();
            // Matches on user_id equal to the member's id, so only a plan pushed for the member
            // qualifies. first gives null when none matches, which the next assertion reports.
            JsonObject sent = server.store.first("plan_definition", d -> d.has("user_id") && d.get("user_id").getAsLong() == annId);
            assertNotNull(sent);
            assertEquals("Morning burner", sent.get("name").getAsString());
            JsonArray days = sent.getAsJsonArray("act_days");
            assertEquals(1, days.size());
            // The copy keeps the seed's single day and both of its exercises, and 9201 is still
            // first, as in the seed's order.
            assertEquals(2, days.get(0).getAsJsonArray().size());
            assertEquals(9201L, days.get(0).getAsJsonArray().get(0).getAsJsonObject().get("act_id").getAsLong());
        } finally {
            // Stops the server even when an assertion or a wait above throws.
            server.stop();
        }
    }
}
