package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.features.habits.domain.model.habit.Habit;
import velrato.android.features.habits.domain.sync.HabitsSync;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in member's habits: the habit intake enables the default habits, My plan's habits card opens the habits
 * overview to a finger (its cards apart, each opening its habit's settings, a reached goal's dialog readable), and
 * the My plan screen's habit card that habit's settings, the habit settings list shows each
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

        // With no habit switched on, My plan's habits card shows a line saying habits can be set up and no empty rows;
        // a finger on it opens the habit settings.
        HomeActivity before = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HabitsWeekOverviewWidget none = before.findViewById(R.id.habits_week_overview);
        AccessTest.waitFor(() -> none.findViewById(R.id.enabled_habits_container).getVisibility() == View.GONE);
        for (int row : HabitDoneTest.ROWS) assertFalse(none.findViewById(row).isShown());
        assertEquals(singletonList(before.getString(R.string.habits_set_up)), AppStart.visibleTexts(none));
        TrainingDetailsTest.apart(((ViewGroup) none.findViewById(R.id.disabled_habits_container)).getChildAt(0));
        TrainingDetailsTest.touch(none.findViewById(R.id.card), 50);
        assertEquals(HabitSettingsActivity.class.getName(), shadowOf(before).getNextStartedActivity().getComponent().getClassName());

        HabitIntakeActivity intake = Robolectric.buildActivity(HabitIntakeActivity.class).setup().get();
        HabitsWeekOverviewWidget widget = intake.findViewById(R.id.habits_week_overview);
        AccessTest.waitFor(() -> widget.getPresenter().getHabitWeeks().size() == 3);

        // My plan's habits card, touched at its middle, opens the habits overview.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HabitsWeekOverviewWidget plan = home.findViewById(R.id.habits_week_overview);
        AccessTest.waitFor(() -> plan.getPresenter().getHabitWeeks().size() == 3);
        shadowOf(home).clearNextStartedActivities();
        TrainingDetailsTest.touch(plan.findViewById(R.id.card), 50);
        Intent overviewIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(HabitsOverviewActivity.class.getName(), overviewIntent.getComponent().getClassName());
        // Three sets of a strength exercise done today reach Strength's daily goal: the overview's dialog shows its page
        // apart from its OK button, which a finger closes it with.
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host);
        ActivityDefinitionJsonModel deadlift = new ActivityDefinitionJsonModel();
        deadlift.setId(7001L);
        deadlift.setName("Deadlift");
        deadlift.setType(Type.STRENGTH.getId());
        deadlift.setReps(Arrays.asList(10, 10, 10));
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(deadlift))).toBlocking().value();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(app.newUserDetails().getUserWeight()), singletonList(7001L), Timestamp.FACTORY.now()).toBlocking().value();
        Virtuagym.Companion.getDatabase().getWritableDatabase().execSQL("UPDATE actinst SET done = 1");
        Activity overview = Robolectric.buildActivity(HabitsOverviewActivity.class, overviewIntent).setup().get();
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pager_title) != null);
        Dialog reached = ShadowDialog.getLatestDialog();
        TrainingDetailsTest.apart(reached.findViewById(R.id.pager_title), reached.findViewById(R.id.ok_button));
        TrainingDetailsTest.touch(reached.findViewById(R.id.ok_button), 50);
        assertFalse(reached.isShowing());
        // The overview shows its toolbar, the week's buttons and text and each habit's card apart; a finger on a card's
        // title opens that habit's settings, on the previous and next week's buttons changes the week, and on Manage opens the habit settings.
        View[] cards = {overview.findViewById(R.id.habit_widget_card_1), overview.findViewById(R.id.habit_widget_card_2), overview.findViewById(R.id.habit_widget_card_3)};
        AccessTest.waitFor(() -> ((TextView) cards[2].findViewById(R.id.title)).length() > 0);
        TextView week = overview.findViewById(R.id.week_information);
        TrainingDetailsTest.apart(overview.findViewById(R.id.toolbar), overview.findViewById(R.id.previous_date_button), week,
                overview.findViewById(R.id.next_date_button), cards[0], cards[1], cards[2]);
        for (View card : cards) {
            TrainingDetailsTest.touch(card.findViewById(R.id.title), 50);
            Habit opened = (Habit) shadowOf(overview).getNextStartedActivity().getSerializableExtra("extra_habit");
            assertEquals(((TextView) card.findViewById(R.id.title)).getText().toString(), overview.getString(opened.getType().getNameResId()));
        }
        TrainingDetailsTest.touch(overview.findViewById(R.id.previous_date_button), 50);
        assertEquals(overview.getString(R.string.last_week), week.getText().toString());
        TrainingDetailsTest.touch(overview.findViewById(R.id.next_date_button), 50);
        assertEquals(overview.getString(R.string.this_week), week.getText().toString());
        TrainingDetailsTest.touch(overview.findViewById(R.id.edit_button), 50);
        assertEquals(HabitSettingsActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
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
