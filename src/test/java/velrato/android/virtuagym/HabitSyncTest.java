package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.features.habits.domain.sync.HabitsSync;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in member's habits: the habit intake enables the default habits, My plan's habits card opens the habits
 * overview to a finger and the My plan screen's habit card that habit's settings, the habit settings list shows each
 * with its goal and days ("30 minutes, 3 days a week"), and the habit sync (HabitsSync) sends them to the
 * habits service of the API stand-in, which stores them for the user; the local habits get the server's ids, and a
 * habit stored on the server comes down.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitSyncTest {

    @Test
    @Config(qualifiers = "h1000dp") // My plan's habits card whole on the screen, above the bottom navigation
    public void habitsAreListedWithTheirGoalsAndSyncedForTheUser() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server);

        HabitIntakeActivity intake = Robolectric.buildActivity(HabitIntakeActivity.class).setup().get();
        HabitsWeekOverviewWidget widget = intake.findViewById(R.id.habits_week_overview);
        AccessTest.waitFor(() -> widget.getPresenter().getHabitWeeks().size() == 3);

        // My plan's habits card, touched at its middle, opens the habits overview.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HabitsWeekOverviewWidget plan = home.findViewById(R.id.habits_week_overview);
        AccessTest.waitFor(() -> plan.getPresenter().getHabitWeeks().size() == 3);
        shadowOf(home).clearNextStartedActivities();
        TrainingDetailsTest.touch(plan.findViewById(R.id.card), 50);
        assertEquals(HabitsOverviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // My plan screen's weekly goals: a finger on a habit's card opens that habit's settings.
        Activity myPlan = Robolectric.buildActivity(MyPlanActivity.class).setup().get();
        View habitCard = myPlan.findViewById(R.id.cardio_habit).findViewById(R.id.enabled_habit_card);
        AccessTest.waitFor(habitCard::hasOnClickListeners);
        TrainingDetailsTest.touch(habitCard, 50);
        assertEquals(HabitSettingsDetailActivity.class.getName(), shadowOf(myPlan).getNextStartedActivity().getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(HabitSettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = AppStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("30 minutes, 3 days a week"));
        assertTrue(texts.toString(), texts.contains("3 sets, 3 days a week"));

        // A habit stored on the server as the app posts one (its switches as numbers) comes down with the sync.
        server.store.put("habit", JsonParser.parseString("{\"guid\": \"server-steps\", \"habit_type\": \"steps\", \"preferred_days\": \"mo,we\", \"daily_goal\": 8000, "
                + "\"enabled\": 1, \"reminder_enabled\": 1, \"timestamp_start\": 1700000000, \"user_id\": " + member.userId + "}").getAsJsonObject());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new HabitsSync().sync(continuation));

        List<JsonObject> stored = server.store.find("habit", h -> h.get("user_id").getAsLong() == member.userId);
        assertEquals(4, stored.size());
        JsonObject cardio = stored.stream().filter(h -> "cardio".equalsIgnoreCase(h.get("habit_type").getAsString())).findFirst().orElseThrow();
        assertEquals(30f, cardio.get("daily_goal").getAsFloat(), 0f);
        assertEquals(1, cardio.get("enabled").getAsInt());
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                .rawQuery("SELECT remote_id FROM habit WHERE remote_id IN (?, 'server-steps') AND dirty = 0", new String[]{cardio.get("guid").getAsString()})) {
            assertEquals(2, cursor.getCount());
        }
        assertTrue(VelratoAppBase.prefs.getLong("habit.sync", 0L) > 0);
        server.stop();
    }
}
