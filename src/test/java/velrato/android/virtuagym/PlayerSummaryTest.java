/*
 * Stores one exercise in the local database through the app's Dagger component, which it gets from
 * a bare access screen. It then follows the exercise through training details, the player and the
 * training summary, building each screen from the intent the previous one started. The player is
 * not run by its timers: the test calls the presenter's playNextItem until the player starts the
 * summary. The day's activity is stored for the user's UserWeight and today's date, and is read
 * back at the end to confirm it is done. Layout checks cover the equipment rows and pictures, the
 * control sheet, and the muscle map's highlight strengths.
 */
package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.model.user.UserWeight;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.virtuagym.client.android.R;

/**
 * Today's exercise, tapped in the training details, opens in the guided player, whose page lists each piece of its
 * equipment; played to its end (the player's next-item step, as its timers and done button call it), it is stored as
 * done and the training summary opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSummaryTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a small phone: the equipment list starts low in the page
    public void exercisePlayedToItsEndOpensTheTrainingSummary() throws Exception {
        // The access screen only serves as a host; its component supplies the injected objects,
        // and intents that the navigator starts are read from its shadow.
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        // The cast to the generated Dagger component gives access to factories such as
        // newNavigator and newActivityDefinitionMapper.
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(7201L);
        json.setName("Jumping jack");
        // The exercise is a strength type, so it is counted in reps.
        json.setType(Type.STRENGTH.getId());
        json.setReps(Arrays.asList(15)); // 15 reps of 4 s: a whole minute
        List<String> equipment = Arrays.asList("Bench", "Box", "Dumbbell", "Kettlebell", "Mat", "Rope", "Step", "Towel");
        // The equipment is one comma-separated name string with the keys in the same order; the
        // player's list must show the names in exactly this order.
        json.setEquipment(String.join(", ", equipment));
        json.setEquipmentKeys(Arrays.asList("bench", "box", "dumbbell", "kettlebell", "mat", "rope", "step", "towel"));
        json.setPrimaryMuscleGroups("Chest");
        json.setPrimaryMuscleGroupsKeys(Arrays.asList("chest_all"));
        json.setSecondaryMuscleGroups("Triceps, Shoulders");
        // These keys set the summary's map: chest_all lights the front chest, arms_triceps the
        // back triceps, and shoulders_all both the front and back deltoids.
        json.setSecondaryMuscleGroupsKeys(Arrays.asList("arms_triceps", "shoulders_all"));
        // The JSON model is mapped to a definition and inserted, blocking until it is stored, so
        // id 7201 exists before it is saved for today.
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        Timestamp today = Timestamp.FACTORY.now();
        UserWeight user = app.newUserDetails().getUserWeight();
        // Blocks until the exercise is saved as today's new activity for the user, so the details
        // screen has it when it loads.
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(user), singletonList(7201L), today).toBlocking().value();

        // The default display density is saved before the details screen opens, so the list uses
        // the default layout.
        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT);
        // The navigator starts the details screen from the host, so the next started intent is
        // taken from the host's shadow.
        app.newNavigator().openTrainingDetails(today, TrainingDetailsPresenter.DisplayState.SINGLE, null);
        TrainingDetailsActivity details = Robolectric.buildActivity(TrainingDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.list);
        // The list fills in asynchronously; once it has both rows, the exercise is the first one.
        AccessTest.waitFor(() -> list.getChildCount() == 2);
        // A click on the row's container opens the guided player for that exercise.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Intent playerIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityPlayerActivity.class.getName(), playerIntent.getComponent().getClassName());

        ActivityPlayerActivity player = Robolectric.buildActivity(ActivityPlayerActivity.class, playerIntent).setup().get();
        // The player is checked only after its presenter has loaded the single activity.
        AccessTest.waitFor(() -> player.presenter.playerPresenter.getActivityInfos().size() == 1);
        AccessTest.waitFor(() -> AppStart.visibleTexts(player.findViewById(R.id.equipment_list)).contains("Bench"));
        // Once Bench is visible, all eight names must be listed in the stored order.
        assertEquals(equipment, AppStart.visibleTexts(player.findViewById(R.id.equipment_list)));
        RecyclerView pieces = player.findViewById(R.id.equipment_list);
        for (int i = 0; i < equipment.size(); i++) { // each piece's picture has a height and shows (here the error picture)
            ImageView picture = pieces.getChildAt(i).findViewById(R.id.image);
            AccessTest.waitFor(() -> { // Picasso hands pictures over in batches 200 ms apart (see ImageZoomTest)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return picture.getHeight() > 0 && picture.getDrawable() != null;
            });
        }
        assertEquals(Arrays.asList(player.getString(R.string.primary_muscle_groups_title), "Chest", // a title over each list of names
                player.getString(R.string.secondary_muscle_groups_title), "Triceps, Shoulders"), DiaryDayTest.muscleTexts(player));
        NestedScrollView page = player.findViewById(R.id.scroll_view); // scrolled to its end, each piece shows above the control sheet
        // NestedScrollView clamps the scroll, so scrolling by the child's full height lands at the
        // page's end.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's top in window coordinates is the limit that each equipment row's bottom must
        // not pass.
        int sheetTop = TrainingDetailsTest.inWindow(player.findViewById(R.id.player_control_container)).top;
        for (int i = 0; i < pieces.getChildCount(); i++) {
            assertTrue(equipment.get(i) + " under the sheet", TrainingDetailsTest.inWindow(pieces.getChildAt(i)).bottom <= sheetTop);
        }
        // The lambda needs a mutable holder, and getNextStartedActivity removes the intent, so the
        // intent is kept the first time it appears.
        AtomicReference<Intent> summaryIntent = new AtomicReference<>();
        AccessTest.waitFor(() -> {
            Intent next = shadowOf(player).getNextStartedActivity();
            if (next != null) summaryIntent.set(next);
            // Each wait pass advances one item until the player starts its next screen.
            if (summaryIntent.get() == null) player.presenter.playNextItem();
            return summaryIntent.get() != null;
        });
        assertEquals(TrainingSummaryActivity.class.getName(), summaryIntent.get().getComponent().getClassName());
        // Starting the summary also finishes the player.
        assertTrue(player.isFinishing());
        // The first of the day's activities for the user, the one exercise, must be stored as
        // done.
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value().get(0).isDone());

        TrainingSummaryActivity summary = Robolectric.buildActivity(TrainingSummaryActivity.class, summaryIntent.get()).setup().get();
        LinearLayout options = summary.findViewById(R.id.options_list);
        // The loading indicator is checked only once the options rows are filled.
        AccessTest.waitFor(() -> options.getChildCount() > 0);
        assertEquals(View.GONE, summary.findViewById(R.id.loading).getVisibility());
        // under "Muscles:" the map of the exercise's muscles: chest (primary) at full, triceps and shoulders (secondary,
        // weighted a third of a primary) fainter; it shows between its label and the next row
        View map = summary.findViewById(R.id.muscles_widget);
        // Maps each highlight picture's drawable resource id to its alpha, over both the front and
        // back containers.
        Map<Integer, Float> highlights = new HashMap<>();
        for (int side : new int[] {R.id.highlight_front_container, R.id.highlight_back_container}) {
            FrameLayout pictures = map.findViewById(side);
            for (int i = 0; i < pictures.getChildCount(); i++) {
                ImageView picture = (ImageView) pictures.getChildAt(i);
                highlights.put(shadowOf(picture.getDrawable()).getCreatedFromResId(), picture.getAlpha());
            }
        }
        // Map equality requires exactly these four pictures: chest at full alpha, and triceps and
        // both deltoids at a third; any extra highlight fails.
        assertEquals(Map.of(R.drawable.man_front_chest_, 1f, R.drawable.man_back_arms_triceps, 1 / 3f,
                R.drawable.man_front_shoulders_deltoids, 1 / 3f, R.drawable.man_back_shoulders_deltoids, 1 / 3f), highlights);
        TrainingDetailsTest.apart(options.getChildAt(0), map, options.getChildAt(2));
    }
}
