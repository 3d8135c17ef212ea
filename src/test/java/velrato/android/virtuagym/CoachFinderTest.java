package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment;
import velrato.virtuagym.client.android.R;

/**
 * The coach finder from the home's account tab: its navigation card's coach finder entry (the member has no
 * coach profile of their own) opens the coach overview, which lists the club's two coaches from the API
 * stand-in; tapping one opens their detail with the shared-element transition.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachFinderTest {

    private static void coach(ApiServer server, long clubId, long userId, String first, String last, String job) {
        JsonObject c = new JsonObject();
        c.addProperty("club_id", clubId);
        c.addProperty("user_id", userId);
        c.addProperty("member_id", userId + 100);
        c.addProperty("first_name", first);
        c.addProperty("last_name", last);
        c.addProperty("job_title", job);
        c.addProperty("gender", "f");
        c.addProperty("bio", "Coaching for ten years.");
        c.addProperty("email", first.toLowerCase() + "@example.com");
        JsonArray skills = new JsonArray();
        skills.add("Strength");
        c.add("skills", skills);
        c.add("products", new JsonArray());
        server.store.put("club_coach_profile", "profile_id", c);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void coachFoundFromTheAccountTabOpensOnTheirDetail() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server);
        long clubId = server.store.first("club", c -> "Test Gym".equals(c.get("name").getAsString())).get("id").getAsLong();
        coach(server, clubId, 501, "Maria", "Lopez", "Personal trainer");
        coach(server, clubId, 502, "Tom", "Berg", "Yoga teacher");

        HomeMeFragment me = new HomeMeFragment();
        member.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        layOut(member.host);
        View entry = withText(me.requireView(), member.host.getString(R.string.professional_profile));
        RecyclerView entries = me.requireView().findViewById(R.id.navigation_card).findViewById(R.id.list);
        entries.findContainingItemView(entry).performClick();
        AccessTest.waitFor(() -> shadowOf(member.host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(member.host).getNextStartedActivity();
        assertEquals(CoachOverviewActivity.class.getName(), intent.getComponent().getClassName());

        Activity overview = Robolectric.buildActivity(CoachOverviewActivity.class, intent).setup().get();
        RecyclerView coaches = overview.findViewById(R.id.coach_list);
        AccessTest.waitFor(() -> coaches.getAdapter().getItemCount() == 2);
        layOut(overview);
        View maria = withText(coaches, "Maria Lopez");
        assertTrue(AppStart.visibleTexts(coaches).contains("Yoga teacher"));
        coaches.findContainingItemView(maria).performClick();

        Intent detailIntent = shadowOf(overview).getNextStartedActivity();
        assertEquals(CoachDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CoachDetailActivity.class, detailIntent).setup().get();
        AccessTest.waitFor(() -> withText(detail.getWindow().getDecorView(), "Personal trainer") != null);
        server.stop();
    }
}
