/*
 * Checks a client's Account tab in the coach's app: it shows her membership and her credits, and
 * one credit changed on its detail screen is saved and shown. A Yoga credit of 5 is stored on the
 * shared StandIn server before the detail opens, and the tab is expected to read "Yoga: 5".
 * Raising it to 6 with a note must change the stored credit, add a history entry with that note,
 * and show "Yoga: 6" once the detail resumes.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.virtuagym.client.android.R;

/**
 * The coach's app (mvn -Pcoaching): Cara's Account tab shows her membership and her credits per service from the
 * stand-in; a credit tapped opens its detail, where one added with a note is saved on the stand-in and the tab shows
 * the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientCreditsTest {

    /**
     * The StandIn rule from CoachingClientInfoTest provides the server this test seeds and checks.
     */
    @Rule
    public final CoachingClientInfoTest.StandIn standIn = new CoachingClientInfoTest.StandIn();

    @Test
    public void membershipAndCreditsShownAndACreditChanged() throws Exception {
        CoachLogin login = new CoachLogin(standIn.server);
        JsonObject cara = login.clients.get(0);
        // The credit uses the first client's club_id and member_id so that it belongs to her. It
        // is stored before openCara so her detail loads it.
        JsonObject yoga = new JsonObject();
        yoga.add("club_id", cara.get("club_id"));
        yoga.add("member_id", cara.get("member_id"));
        yoga.addProperty("service_type", "yoga");
        yoga.addProperty("service_name", "Yoga");
        // A limited amount of 5 is what makes the tab read "Yoga: 5".
        yoga.addProperty("credit_amount", 5);
        yoga.addProperty("credit_unlimited", false);
        standIn.server.store.put("club_credits", yoga);
        ActivityController<CoachClientDetailActivity> detail = CoachingClientInfoTest.openCara(login);

        View account = CoachingClientInfoTest.showTab(detail.get(), 4);
        AccessTest.waitFor(() -> CoachingClientInfoTest.shown(account, "Yoga: 5") != null);
        assertTrue(CoachingClientInfoTest.texts(account).containsAll(List.of("Membership", "No end date")));

        CoachingClientInfoTest.tap(account, "Yoga: 5");
        ClubMemberCreditDetailActivity credit = CoachingClientInfoTest.open(detail, ClubMemberCreditDetailActivity.class);
        assertTrue(CoachingClientInfoTest.texts(credit.getWindow().getDecorView()).containsAll(List.of("Yoga", "-", "5", "+", "Note", "Save")));
        // A single tap of + raises the count from 5 to 6 on screen before anything is saved.
        credit.findViewById(R.id.add_credit_button).performClick();
        assertEquals("6", ((TextView) credit.findViewById(R.id.total_credit)).getText().toString());
        ((EditText) credit.findViewById(R.id.note)).setText("Ten-class card");
        credit.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(credit::isFinishing);
        // Reads the JsonObject given to the store earlier, so the check expects the save to have
        // updated that stored object to 6.
        assertEquals(6, yoga.get("credit_amount").getAsInt());
        // The predicate accepts any entry, so the first history record is taken; only the one
        // entry from this save is expected.
        assertEquals("Ten-class card", standIn.server.store.first("club_credits_history", h -> true).get("note").getAsString());

        // Resuming the detail after the credit screen finishes lets the Account tab reload the
        // count.
        detail.resume();
        AccessTest.waitFor(() -> CoachingClientInfoTest.shown(account, "Yoga: 6") != null);
    }
}
