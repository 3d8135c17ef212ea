package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.model.user.UserWeight;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.virtuagym.client.android.R;

/**
 * The diary opened on today (Navigator.openDiary, as the home screen's and the workout history's ways in open it)
 * lists the exercise logged today by its name under today's date; tapping the day's activities opens their training
 * details of that day.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryDayTest {

    @Test
    public void todaysExerciseIsShownOnTheDiaryDay() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(7101L);
        json.setName("Kettlebell swing");
        json.setType(Type.STRENGTH.getId());
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        Timestamp today = Timestamp.FACTORY.now();
        UserWeight user = app.newUserDetails().getUserWeight();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(user), singletonList(7101L), today).toBlocking().value();

        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT); // the density onboarding's choice
        app.newNavigator().openDiary(today);
        DiaryActivity screen = Robolectric.buildActivity(DiaryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).contains("Kettlebell swing"));
        View card = rowShowing(list, "Kettlebell swing");
        String day = DateUtils.formatDateTime(screen, today.toMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        assertEquals(singletonList(day), AppStart.visibleTexts(list.getChildAt(list.indexOfChild(card) - 1))); // under today's date

        card.findViewById(R.id.card).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((Timestamp) next.getSerializableExtra("extra_timestamp")).isSameDay(today));
    }

    /** The list's row (its direct child) whose texts include the given text. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }
}
