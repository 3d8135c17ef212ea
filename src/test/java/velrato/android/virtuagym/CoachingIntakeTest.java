package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner;
import velrato.virtuagym.client.android.R;

/**
 * The coach's app (mvn -Pcoaching): on Cara's Coaching tab, her intake's main goal and her medical info (injuries,
 * chronic diseases) are chosen on their edit screens and saved; they reach the stand-in once through the coach's medical
 * info sync and show once on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingIntakeTest {

    @Rule
    public final CoachingClientInfoTest.StandIn standIn = new CoachingClientInfoTest.StandIn();

    /** Checks the item in the multi-select spinner's list and confirms it. */
    private static void choose(MultiSelectSpinner spinner, String item) {
        // A click opens a fresh dialog each time, so every call checks exactly one item on top of
        // those already chosen.
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list follows the spinner's item order, so the item's index in getItems
        // picks its row.
        dialog.getListView().performItemClick(null, spinner.getItems().indexOf(item), 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the spinner take in the confirmed choice before the next
        // call opens its dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean stored(String type, String value) {
        // Any stored record with this type and value counts; values are stored lowercase, so
        // "Knee" is looked up as "knee".
        return standIn.server.store.first("club_medical_info", m -> type.equals(m.get("type").getAsString()) && value.equals(m.get("value").getAsString())) != null;
    }

    @Test
    public void intakeAndMedicalInfoSavedAndShown() throws Exception {
        ActivityController<CoachClientDetailActivity> detail = CoachingClientInfoTest.openCara(new CoachLogin(standIn.server));
        View coaching = CoachingClientInfoTest.showTab(detail.get(), 3);
        AccessTest.waitFor(() -> CoachingClientInfoTest.texts(coaching).containsAll(List.of("Intake", "No goal", "Medical", "No injuries", "No chronic diseases")));

        CoachingClientInfoTest.tap(coaching.findViewById(R.id.intake_card), "Edit");
        EditIntakeActivity intake = CoachingClientInfoTest.open(detail, EditIntakeActivity.class);
        AccessTest.waitFor(() -> CoachingClientInfoTest.texts(intake.getWindow().getDecorView()).containsAll(List.of("Intake", "No goal")));
        ((Spinner) intake.findViewById(R.id.main_goal_spinner)).setSelection(2);
        CoachingClientInfoTest.tapToolbar(intake, R.id.menu_save, detail);
        AccessTest.waitFor(() -> stored("main_goal", "power"));
        AccessTest.waitFor(() -> CoachingClientInfoTest.shown(coaching, "Build muscle") != null);

        CoachingClientInfoTest.tap(coaching.findViewById(R.id.medical_card), "Edit");
        EditMedicalInfoActivity medical = CoachingClientInfoTest.open(detail, EditMedicalInfoActivity.class);
        assertTrue(CoachingClientInfoTest.texts(medical.getWindow().getDecorView()).containsAll(List.of("Medical", "No injuries", "No chronic diseases")));
        List<String> values = List.of("Knee", "Shoulder", "Wrist", "Diabetes", "Osteoporosis", "Fibromyalgia");
        // The first three values are injuries and the last three chronic diseases.
        values.subList(0, 3).forEach(injury -> choose(medical.findViewById(R.id.injuries_spinner), injury));
        values.subList(3, 6).forEach(disease -> choose(medical.findViewById(R.id.chronic_disease_spinner), disease));
        CoachingClientInfoTest.tapToolbar(medical, R.id.menu_save, detail);
        // Only one value of each kind is waited for here; the count loop below checks all six.
        AccessTest.waitFor(() -> stored("injury", "knee") && stored("disease", "diabetes"));
        AccessTest.waitFor(() -> CoachingClientInfoTest.texts(coaching).containsAll(values));
        // Once the client's sync has ended (after all its tasks), each value is on the stand-in once and shows once.
        CoachingClientInfoTest.syncsEnded(detail.get());
        // All stored records are taken, whatever their type, so a duplicate of any value would be
        // counted.
        List<String> sent = standIn.server.store.find("club_medical_info", m -> true).stream().map(m -> m.get("value").getAsString()).collect(Collectors.toList());
        List<String> shown = CoachingClientInfoTest.texts(coaching);
        assertTrue(shown.contains("Build muscle"));
        for (String value : values) {
            // A count of exactly one on the server means no sync sent the value twice, and one on
            // screen means the tab does not list it twice.
            assertEquals(value + " in " + sent, 1, Collections.frequency(sent, value.toLowerCase()));
            assertEquals(value + " in " + shown, 1, Collections.frequency(shown, value));
        }
    }
}
