package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity;
import velrato.virtuagym.client.android.R;

/**
 * The member's club (Navigator.openClub, the account tab's club card and the club deep links) shows its detail;
 * a club found by name in the club finder (Navigator.openClubFinder) is added to the user's clubs on the API.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        AppStart.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ownClubsDetailIsShown() throws Exception {
        Activity host = ScheduleTest.logIn(server);
        ScheduleTest.navigator(host).openClub();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.club_name);
        AccessTest.waitFor(() -> "Bar Gym".equals(name.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.add_club_button).getVisibility());
    }

    @Test
    public void clubFoundByNameIsAdded() throws Exception {
        Activity host = ScheduleTest.logIn(server);
        JsonObject harbour = new JsonObject();
        harbour.addProperty("name", "Harbour Fitness");
        harbour.addProperty("street_name", "Quay 1");
        long harbourId = server.store.put("club", harbour).get("id").getAsLong();

        ScheduleTest.navigator(host).openClubFinder(new ArrayList<>());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClubFinderActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity finder = Robolectric.buildActivity(ClubFinderActivity.class, intent).setup().get();
        finder.findViewById(R.id.search_button).performClick();
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_field)).setText("harbour");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView list = finder.findViewById(R.id.club_finder_list);
        AccessTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Harbour Fitness", ((TextView) list.getChildAt(0).findViewById(R.id.club_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(finder).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ClubDetailActivity.class, detailIntent).setup().get();
        View add = detail.findViewById(R.id.add_club_button);
        AccessTest.waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        AccessTest.waitFor(() -> server.store.first("user", u -> true).getAsJsonArray("club_ids").toString().contains(String.valueOf(harbourId)));
        AccessTest.waitFor(() -> add.getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
