package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * My plan's calendar offers "Add activity" on today; it opens the activity browser, which lists a strength exercise
 * without a thumbnail. Picked there, it is saved with the definition's sets and today's page lists it at once. An empty
 * past day's "Log activity" opens the browser for that day, and the pick is saved on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StrengthActivitySaveTest {

    @Rule public final SocialFixture social = new SocialFixture();

    @Test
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
