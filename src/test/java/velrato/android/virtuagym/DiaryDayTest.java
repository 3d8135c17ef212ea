package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.injection.CommonInjector;
import velrato.android.ui.activity.injection.InjectorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.virtuagym.client.android.R;

/**
 * The diary opened on today (Navigator.openDiary, as the home screen's and the workout history's ways in open it):
 * today's "Add activity" opens the activity browser (whose level filter ticks a level at a finger on its name and applies it at OK), and the
 * exercise picked there is listed by its name under today's date; tapping the day's activities opens their training
 * details of that day; a finger on the toolbar's today button, inside the window, loads today again. Yesterday's Google
 * Fit steps show as a steps row, whose tap (after leaving the diary and coming back) opens the steps activity; a finger
 * on its detail's video plays it; the detail shows a title over each of its primary and secondary muscle groups.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryDayTest {

    @Test
    public void exerciseAddedOnTheDiaryDayIsShownUnderItsDate() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(7101L);
        json.setName("Kettlebell swing");
        json.setType(Type.STRENGTH.getId());
        json.setAddable(1); // the browser lists addable definitions
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        ActivityDefinitionJsonModel walking = new ActivityDefinitionJsonModel(); // the steps' activity, its video downloaded
        walking.setId(517L);
        walking.setName("Walking");
        walking.setVideo("walking.mp4");
        walking.setPrimaryMuscleGroups("Calves");
        walking.setSecondaryMuscleGroups("Quadriceps, Glutes");
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(walking))).toBlocking().value();
        new File(host.getFilesDir(), "walking.mp4").createNewFile();
        Timestamp today = Timestamp.FACTORY.now();
        ActivityJsonModel steps = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(ActivityJsonModel.class).fromJson(
                "{\"act_inst_id\": 8101, \"order\": 1, \"done\": 1, \"deleted\": 0, \"timestamp_edit\": 1, \"external_origin\": \"google_fit\", \"act_id\": 517,"
                + " \"steps\": 6500, \"user_id\": " + app.createUserDetails().getActiveUserId() + ", \"timestamp\": " + today.plusDays(-1).toMillis() / 1000 + "}");
        app.getActivityDataMapper().insertActivity(app.createActivityMapper().mapJsonModel(steps)).toBlocking().value(); // yesterday's Google Fit steps, sent without kcal, as the sync stores them

        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT); // the density onboarding's choice
        app.newNavigator().openDiary(today);
        ActivityController<DiaryActivity> diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        DiaryActivity screen = diary.get();
        RecyclerView list = screen.findViewById(R.id.list);
        String add = screen.getString(R.string.add_activity);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).contains(add));
        String stepsRow = screen.getString(R.string.steps, "6500");
        assertTrue(AppStart.visibleTexts(list).contains(stepsRow)); // yesterday's steps row
        rowShowing(list, add).performClick(); // today's "Add activity"
        Intent request = shadowOf(screen).getNextStartedActivity();
        diary.pause().stop();
        ActivityBrowserActivity browser = Robolectric.buildActivity(ActivityBrowserActivity.class, request).setup().get();
        RecyclerView exercises = browser.findViewById(R.id.list);
        AccessTest.waitFor(() -> AppStart.visibleTexts(exercises).contains("Kettlebell swing"));
        TrainingDetailsTest.touch(browser.findViewById(R.id.level_filter_button), 0); // a finger on a level's name ticks it
        DialogFragment levels = (DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("BottomSheetFilterOptionFragment");
        View novice = rowShowing((RecyclerView) ((ViewGroup) levels.getView()).getChildAt(2), "Novice");
        TrainingDetailsTest.touch(novice.findViewById(R.id.title), 0);
        assertTrue(((CheckBox) novice.findViewById(R.id.checkbox)).isChecked());
        TrainingDetailsTest.touch(((ViewGroup) levels.getView()).getChildAt(1), 0); // its OK applies the level
        AccessTest.waitFor(() -> AppStart.visibleTexts(browser.findViewById(R.id.level_filter_button)).contains("Novice")
                && AppStart.visibleTexts(exercises).contains("Kettlebell swing")); // a novice exercise, as the definition's difficulty 0 is
        rowShowing(exercises, "Kettlebell swing").findViewById(R.id.checkbox).performClick();
        browser.findViewById(R.id.action_button).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        diary.start().resume();

        AccessTest.waitFor(() -> AppStart.visibleTexts(list).contains("Kettlebell swing"));
        View card = rowShowing(list, "Kettlebell swing");
        String day = DateUtils.formatDateTime(screen, today.toMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        assertEquals(singletonList(day), AppStart.visibleTexts(list.getChildAt(list.indexOfChild(card) - 1))); // under today's date

        card.findViewById(R.id.card).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((Timestamp) next.getSerializableExtra("extra_timestamp")).isSameDay(today));
        View todayButton = screen.findViewById(R.id.menu_calendar_today); // in the toolbar, today's number on it
        TrainingDetailsTest.apart(todayButton); // inside the window
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(app.newUserDetails().getUserWeight()),
                singletonList(517L), today).toBlocking().value(); // a walk saved today meanwhile
        TrainingDetailsTest.touch(todayButton, 0);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).contains(screen.getString(R.string.activities))); // today's two, once loaded again

        rowShowing(list, stepsRow).performClick(); // after leaving the diary and coming back, the steps row still opens its activity
        AccessTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // On its detail, a finger on the activity's video plays it once the platform's player has read the file.
        InjectorActivityUI.Companion.setApplicationComponent(CommonInjector.Companion.getApplicationComponent()); // not an earlier test's, kept for the JVM
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, detailIntent).setup().get();
        VideoView video = detail.findViewById(R.id.hacked_video_view);
        AccessTest.waitFor(() -> shadowOf(video).getVideoURIString() != null);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        TrainingDetailsTest.touch(detail.findViewById(R.id.video), 0);
        assertTrue(video.isPlaying());
        assertEquals(Arrays.asList(detail.getString(R.string.primary_muscle_groups_title), "Calves", // a title over each list of names
                detail.getString(R.string.secondary_muscle_groups_title), "Quadriceps, Glutes"), muscleTexts(detail));
    }

    /** The list's row (its direct child) whose texts include the given text. */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }

    /** The texts shown by a screen's muscle group titles and lists of names, top to bottom. */
    static List<String> muscleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[] {R.id.primary_muscle_title, R.id.primary_muscle_groups, R.id.secondary_muscle_title, R.id.secondary_muscle_groups}) {
            texts.addAll(AppStart.visibleTexts(screen.findViewById(id)));
        }
        return texts;
    }
}
