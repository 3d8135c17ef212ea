package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.model.user.UserWeight;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.virtuagym.client.android.R;

/**
 * Today's training details, opened as the diary opens them (Navigator), list the exercises stored for
 * today; a long press selects a row and a finger on the bottom menu's Delete removes it from the database; the
 * training summary then counts only the other exercise, which the menu's Duplicate then copies to today; the two are
 * linked (a finger chooses the second row with the menu open) and, chosen by a long press on the pair's header, unlinked.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailsTest {

    @Test
    @Config(qualifiers = CoachingScreens.PHONE)
    public void todaysExerciseIsListedAndDeletedFromTheScreen() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setType(Type.STRENGTH.getId());
        json.setReps(singletonList(10));
        for (String name : new String[]{"Deadlift", "Squat"}) {
            json.setId(name.equals("Deadlift") ? 7001L : 7002L);
            json.setName(name);
            app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        }
        Timestamp today = Timestamp.FACTORY.now();
        UserWeight user = app.newUserDetails().getUserWeight();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(user), Arrays.asList(7001L, 7002L), today).toBlocking().value();
        Virtuagym.Companion.getDatabase().getWritableDatabase().execSQL("UPDATE actinst SET done = 1, actinstid = _id + 500"); // played, synced

        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT); // the density onboarding's choice
        app.newNavigator().openTrainingDetails(today, TrainingDetailsPresenter.DisplayState.SINGLE, null);
        TrainingDetailsActivity screen = Robolectric.buildActivity(TrainingDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getChildCount() == 3); // the exercises and the training summary button
        assertEquals("Deadlift", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        touch(list.getChildAt(0).findViewById(R.id.container), 1000); // a long press selects the deadlift
        touch(menuLabel(screen, R.string.delete), 0);
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value().size() == 1);
        AccessTest.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Squat", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        touch(list.getChildAt(1).findViewById(R.id.button_text), 0); // a finger on the training summary row's text
        TrainingSummaryActivity summary = Robolectric.buildActivity(TrainingSummaryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> ((LinearLayout) summary.findViewById(R.id.options_list)).getChildCount() > 0);
        List<String> shown = AppStart.visibleTexts(summary.findViewById(R.id.options_list));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Duration: 01:10", "activity: 1"))); // the squat alone: 10 reps of 4 s, 30 s rest

        // The squat duplicated: the menu's Duplicate, then the date picker's confirm (today preset).
        touch(list.getChildAt(0).findViewById(R.id.container), 1000);
        touch(menuLabel(screen, R.string.menu_duplicate), 0);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.action_button);
        assertEquals("OK", confirm.getText().toString());
        touch(confirm, 0);
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value().size() == 2);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).stream().filter("Squat"::equals).count() == 2);

        // Once the duplicate's confirmation has slid away from over the menu, the two squats linked: the menu, at the
        // bottom as high as its items, leaves the second row to a finger.
        View confirmation = screen.findViewById(R.id.confirmation);
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its slide runs on the looper's clock
            return confirmation.getY() >= ((View) confirmation.getParent()).getHeight();
        });
        touch(list.getChildAt(0).findViewById(R.id.container), 1000);
        touch(list.getChildAt(1).findViewById(R.id.container), 0);
        View menu = screen.findViewById(R.id.bottom_menu);
        int[] at = new int[2];
        menu.getLocationInWindow(at);
        assertTrue(menu.getHeight() < menu.getRootView().getHeight() / 2 && at[1] + menu.getHeight() == menu.getRootView().getHeight());
        touch(menuLabel(screen, R.string.link_activities), 0);
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value().stream().filter(a -> a.getLinkedToNextInOrder()).count() == 1);
        // A long press on the linked pair's header chooses it, and Unlink parts it.
        AccessTest.waitFor(() -> list.getChildAt(0).findViewById(R.id.header) != null);
        touch(list.getChildAt(0).findViewById(R.id.header), 1000);
        touch(menuLabel(screen, R.string.unlink_activities), 0);
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value().stream().noneMatch(a -> a.getLinkedToNextInOrder()));
    }

    /** The label of the bottom menu's item with this title. */
    private static View menuLabel(TrainingDetailsActivity screen, int title) {
        ViewGroup menu = screen.findViewById(R.id.menu_item_container);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.label);
            if (label.getText().toString().equals(screen.getString(title))) return label;
        }
        return null;
    }

    /** Each view shown whole inside the window, none of them over another. */
    static void apart(View... views) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Rect> seen = new ArrayList<>();
        for (View view : views) {
            Rect rect = inWindow(view);
            View root = view.getRootView();
            assertTrue(view + " at " + rect, view.isShown() && !rect.isEmpty() && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(rect));
            for (Rect other : seen) assertFalse(view + " at " + rect + " over " + other, Rect.intersects(rect, other));
            seen.add(rect);
        }
    }

    /** The view's bounds in its window. */
    static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger on the middle of the view as shown (once the menu or sheet has slid in), held for holdMs. */
    static void touch(View target, long holdMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        View root = target.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMs, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
