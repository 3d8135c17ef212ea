package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.activity_core.domain.model.activity.set.StrengthSet;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * My plan's calendar offers "Add activity" on today; it opens the activity browser, which lists a strength exercise
 * without a thumbnail. Picked there, it is saved with the definition's sets and today's page lists it at once. An empty
 * past day's "Log activity" opens the browser for that day, and the pick is saved on it. The exercise's history, opened
 * from today's through the guided player, shows each set of that session in its own row, one under another in the
 * window, and a finger on its metric picker opens the picker's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StrengthActivitySaveTest {

    @Rule public final SocialFixture social = new SocialFixture();

    @Test
    @Config(qualifiers = "h640dp") // the history's three set rows whole under its toolbar and graph
    public void pickedStrengthExerciseIsSavedWithItsSets() throws Exception {
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(social.login.host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel(); // no thumbnail, no muscle group
        json.setId(9001L);
        json.setName("Bench press");
        json.setType(Type.STRENGTH.getId());
        json.setReps(Arrays.asList(12, 10, 8));
        json.setAddable(1); // the browser lists addable definitions
        new ActivityDefinitionDataMapper().insert(Collections.singletonList(
                component.createActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        UserDetails user = component.createUserDetails(); // the save reads the user's weight (for the kcal)
        user.setWeight(new Weight(80f, WeightUnit.KG));
        // The club offers training (the plan's activities), as the club sync stores it.
        VelratoAppBase.prefs.preferences.edit().putBoolean("feature.enable_training", true).apply();

        component.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT); // the density onboarding's choice
        HomeActivity home = social.open(HomeActivity.class, new Intent(social.login.host, HomeActivity.class));
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        AccessTest.waitFor(() -> tabs.getItemsCount() > 1);
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            if (tabs.getItem(i).getTitle(home).equals(home.getString(R.string.my_plan))) tabs.setCurrentItem(i);
        }
        View root = home.getWindow().getDecorView();
        AccessTest.waitFor(() -> showing(root, home.getString(R.string.add_activity)) != null);
        showing(root, home.getString(R.string.add_activity)).performClick();
        pickBenchPress(home);
        SocialFixture.waitFor(home, () -> showing(root, "Bench press") != null); // today's page lists it at once

        Timestamp day = Timestamp.today();
        List<Activity> stored = component.getActivityRepository().findAllForDay(user.getActiveUserId(), day).toBlocking().value();
        assertEquals(1, stored.size());
        assertEquals(9001L, stored.get(0).getDefinitionRemoteId());
        List<StrengthSet> sets = stored.get(0).getSets();
        assertEquals(3, sets.size());
        assertEquals(10, sets.get(1).getAmount());
        assertEquals(0f, sets.get(1).getWeight().getValue(), 0f);

        ViewPager2 days = home.findViewById(R.id.day_pager_inner);
        days.setCurrentItem(days.getCurrentItem() - 1, false); // swiped to yesterday, which has nothing on it
        String log = home.getString(R.string.calender_widget_no_data_past_action);
        AccessTest.waitFor(() -> showing(root, log) != null);
        ((View) showing(root, log).getParent()).performClick(); // the "Log activity" button around its label
        pickBenchPress(home);
        AccessTest.waitFor(() -> showing(root, log) == null); // yesterday's page lists the pick
        assertEquals(1, component.getActivityRepository().findAllForDay(user.getActiveUserId(), day.plusDays(-1)).toBlocking().value().size());

        // Yesterday's session in the exercise's history, as the app opens it: today's card, its row in the training
        // details (the guided player), and the player's history link, scrolled to: one row per set, one under another.
        days.setCurrentItem(days.getCurrentItem() + 1, false); // back to today
        AccessTest.waitFor(() -> showing(root, "Bench press") != null);
        ((View) showing(root, "Bench press").getParent().getParent()).performClick(); // today's card around its label
        TrainingDetailsActivity details = social.open(home, TrainingDetailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.list);
        SocialFixture.waitFor(details, () -> AppStart.visibleTexts(rows).contains("Bench press"));
        TrainingDetailsTest.touch(DiaryDayTest.rowShowing(rows, "Bench press").findViewById(R.id.container), 0);
        ActivityPlayerActivity player = social.open(details, ActivityPlayerActivity.class);
        AccessTest.waitFor(() -> player.findViewById(R.id.history_widget) != null && player.findViewById(R.id.history_widget).isShown());
        player.findViewById(R.id.scroll_view).scrollTo(0, player.findViewById(R.id.history_widget).getTop());
        assertEquals(player.getString(R.string.history), ((TextView) player.findViewById(R.id.see_history)).getText().toString());
        TrainingDetailsTest.touch(player.findViewById(R.id.see_history), 0);
        ActivityHistoryActivity history = social.open(player, ActivityHistoryActivity.class);
        RecyclerView sessions = history.findViewById(R.id.activity_history_vertical_list);
        SocialFixture.waitFor(history, () -> sessions.getChildCount() == 1);
        ViewGroup setRows = sessions.getChildAt(0).findViewById(R.id.sets);
        View window = history.getWindow().getDecorView();
        int[] at = new int[2];
        for (int i = 0, top = 0; i < 3; top = at[1] + setRows.getChildAt(i++).getHeight()) {
            View row = setRows.getChildAt(i);
            row.getLocationInWindow(at);
            assertTrue(AppStart.visibleTexts(row).contains(json.getReps().get(i) + " x"));
            assertTrue("set " + (i + 1) + " at " + at[0] + "," + at[1] + " " + row.getWidth() + "x" + row.getHeight(), at[1] >= top && at[0] >= 0
                    && row.getWidth() > 0 && at[0] + row.getWidth() <= window.getWidth() && at[1] + row.getHeight() <= window.getHeight());
        }
        View bar = history.findViewById(R.id.toolbar); // its back arrow
        bar.getLocationInWindow(at);
        assertTrue("toolbar at " + at[1], at[1] >= 0 && bar.getHeight() > 0 && at[1] + bar.getHeight() <= window.getHeight());
        TrainingDetailsTest.touch(history.findViewById(R.id.dropdown), 0); // the graph's metric picker
        PopupMenu metrics = ShadowPopupMenu.getLatestPopupMenu(); // the last one shown
        assertTrue(metrics != null && shadowOf(metrics).isShowing());
    }

    /** Picks "Bench press" in the activity browser that home opened last, and gives home the browser's answer. */
    private void pickBenchPress(HomeActivity home) throws Exception {
        Intent request = shadowOf(home).peekNextStartedActivity();
        ActivityBrowserActivity browser = social.open(home, ActivityBrowserActivity.class);
        RecyclerView list = browser.findViewById(R.id.list);
        SocialFixture.waitFor(browser, () -> AppStart.visibleTexts(list).contains("Bench press"));
        DiaryDayTest.rowShowing(list, "Bench press").findViewById(R.id.checkbox).performClick();
        browser.findViewById(R.id.action_button).performClick();
        shadowOf(home).receiveResult(request, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
    }

    /** The shown text view with this text under root (laid out on a phone's screen first), or null. */
    private static View showing(View root, String text) {
        if (root.getParent() == null || !(root.getParent() instanceof View)) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
