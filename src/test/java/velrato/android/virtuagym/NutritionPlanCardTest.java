/*
 * Checks that My plan's nutrition card shows the current food plan when an earlier one is also
 * stored. Both plans go straight into the local database for the logged-in member. The earlier one
 * ended 30 days ago, and the later one runs from 10 days ago to 50 days ahead, so only the later
 * one covers today. Before My plan opens, the habit intake is opened and waited on until it holds
 * three habit weeks, so the weekly goals card has goals to show.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.db.foodplan.operation.InsertFoodPlans;
import velrato.android.common.domain.model.foodplan.Diet;
import velrato.android.common.domain.model.foodplan.FoodPlan;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.virtuagym.client.android.R;

/**
 * A member with an earlier and a current food plan stored opens My plan: the nutrition card shows the current plan;
 * on a phone the page scrolls to the weekly goals (the habit intake's three) below it, whose Manage takes a finger.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionPlanCardTest {

    /**
     * The FoodPlan is built for userId, with a balanced diet, a goal weight in kg, a daily need
     * and gram amounts. fromDay and toDay are day offsets from today, so -10 and 50 mean the plan
     * started ten days ago and ends fifty days from now. The daily need is passed twice, and both
     * timestamps are now.
     */
    private static FoodPlan plan(int userId, int fromDay, int toDay, float goalKg, int dailyNeed, int protein, int carbs, int fats) {
        Timestamp now = Timestamp.now();
        return new FoodPlan(null, null, userId, Diet.loadDiet("balanced"), new Weight(goalKg, WeightUnit.KG), dailyNeed, protein, carbs, fats,
                dailyNeed, Timestamp.daysFromNow(fromDay), Timestamp.daysFromNow(toDay), 8, 5, 8, 1, 1, false, now, now);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void cardShowsTheCurrentPlan() throws Exception {
        ApiServer server = ApiServer.start(0);
        // MemberLogin waits until the three enabled features are stored in the app's preferences,
        // so My plan sees nutrition, habits and club plans on.
        MemberLogin member = new MemberLogin(server, MemberLogin.club("Test Gym", "enable_nutrition", "enable_habits", "enable_club_plans"));
        // FoodPlan takes an int user id, so the long id from the login is cast.
        int userId = (int) member.userId;
        CmaAccessActivity host = member.host;

        // 180 g carbs, 60 g fat and 135 g protein: 720, 540 and 540 kcal, so 40%, 30% and 30%.
        new InsertFoodPlans(Arrays.asList(
                plan(userId, -90, -30, 80f, 1800, 100, 100, 100),
                plan(userId, -10, 50, 72.5f, 2100, 135, 180, 60))).toSingle().toBlocking().value();

        HabitIntakeActivity intake = Robolectric.buildActivity(HabitIntakeActivity.class).setup().get();
        HabitsWeekOverviewWidget habits = intake.findViewById(R.id.habits_week_overview);
        // The three habit weeks come from the habit intake's defaults; My plan's weekly goals card
        // is scrolled to below.
        AccessTest.waitFor(() -> habits.getPresenter().getHabitWeeks().size() == 3);
        Activity screen = Robolectric.buildActivity(MyPlanActivity.class, MyPlanActivity.Companion.newInstance(host)).setup().get();
        View card = screen.findViewById(R.id.nutrition_plan_card);
        // The card fills in asynchronously, so the test waits on the carb share. 40% can only come
        // from the current plan: the earlier plan's 100 g of each gives 400 + 400 + 900 = 1700
        // kcal, so carbs would be about 24%.
        AccessTest.waitFor(() -> "40%".equals(((TextView) card.findViewById(R.id.carb_value)).getText().toString()));
        assertEquals("30%", ((TextView) card.findViewById(R.id.fats_value)).getText().toString());
        assertEquals("30%", ((TextView) card.findViewById(R.id.protein_value)).getText().toString());
        // The daily advice is the current plan's 2100, not the earlier plan's 1800.
        assertEquals("2100", ((TextView) card.findViewById(R.id.daily_advice_value)).getText().toString());
        // The title carries the current plan's goal weight of 72.5 kg, not the earlier 80.
        assertTrue(((TextView) card.findViewById(R.id.title)).getText().toString().contains("72.5"));
        assertEquals(View.VISIBLE, card.getVisibility());

        // Under the workouts and nutrition cards, the weekly goals' Manage is scrolled to and opens the habit settings.
        shadowOf(Looper.getMainLooper()).idle(); // laid out with the habits
        // The offset is far past the content, so the page ends up at its bottom, where the habit
        // plan card is.
        screen.findViewById(R.id.scroll_view).scrollTo(0, 100_000); // to its end
        // A touch in the window, rather than performClick, checks that a finger actually lands on
        // Manage after the scroll.
        TrainingDetailsTest.touch(screen.findViewById(R.id.habit_plan_card).findViewById(R.id.top_button), 50);
        assertEquals(HabitSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}
