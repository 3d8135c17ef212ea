package velrato.android.virtuagym;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach home's Clients tab (mvn -Pcoaching): it lists the clients the login sync downloaded from the stand-in, its
 * search finds one by name and none for a name no client has; on a freemium coaching club the free membership shows
 * its upgrade banner.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientsTest {

    /** Coach home as the coach's login opens it (its first tab, Clients). */
    static CoachHomeActivity home(CoachLogin login) throws Exception {
        Intent next = shadowOf(login.logIn()).getNextStartedActivity();
        return Robolectric.buildActivity(CoachHomeActivity.class, next).setup().get();
    }

    /** The client list's shown row with this name, or null; the screen is laid out on a phone's first. */
    static View row(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(R.id.coach_client_list);
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.client_name);
            if (name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Types the query in the list's search bar and submits it, as the keyboard's search key does. */
    static void search(Activity activity, String query) {
        EditText field = (EditText) ((ViewGroup) activity.findViewById(R.id.search_bar)).getChildAt(0);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listsTheClientsFindsOneByNameAndShowsTheFreemiumBanner() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        login.clubs.get(0).addProperty("is_freemium_coaching", true);
        CoachHomeActivity home = home(login);
        SocialFixture.waitFor(home, () -> row(home, "Cara Client") != null && row(home, "Dan Doe") != null);
        assertTrue(SocialFixture.shows(home, home.getString(R.string.become_pro_become_pro)));

        search(home, "Dan");
        SocialFixture.waitFor(home, () -> row(home, "Dan Doe") != null && row(home, "Cara Client") == null);
        search(home, "Zed");
        SocialFixture.waitFor(home, () -> SocialFixture.shows(home, home.getString(R.string.no_content_coach_clients)));
        assertFalse(row(home, "Dan Doe") != null);
        server.stop();
    }
}
