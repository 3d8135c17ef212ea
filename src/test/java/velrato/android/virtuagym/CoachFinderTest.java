package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment;
import velrato.virtuagym.client.android.R;

/**
 * The coach finder from the home's account tab: its navigation card's coach finder entry (the member has no
 * coach profile of their own) opens the coach overview, which lists the club's two coaches from the API
 * stand-in; tapping one opens their detail with the shared-element transition, which shows her skills and products (three until
 * "Show more"); with her long bio's "Full bio" and all four products opened, a finger scrolls to the end, where her contact card shows her
 * phone and email; and it connects and disconnects the member with her on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = CoachingScreens.PHONE)
public class CoachFinderTest {

    private static JsonObject coach(ApiServer server, long clubId, long userId, String first, String last, String job) {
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
        return server.store.put("club_coach_profile", "profile_id", c);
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

    /** The top of the view showing this text, in the window. */
    private static int top(Activity activity, String text) {
        int[] at = new int[2];
        CoachingScreens.showing(activity, text).getLocationInWindow(at);
        return at[1];
    }

    /** A finger drags the page up by most of its height, held still before it lifts (no fling). */
    private static void drag(View page) {
        float x = page.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, page.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, page.getHeight() - 10 - i * page.getHeight() / 12f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_MOVE, x, page.getHeight() / 6f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, page.getHeight() / 6f, 0));
    }

    /** A finger on the coach's "Full bio" and "Show more" (all her products), then drags her page to its end. */
    static void openBioAndProductsAndDragToTheEnd(Activity detail) throws Exception {
        TrainingDetailsTest.touch(CoachingScreens.showing(detail, "Full bio"), 0);
        TrainingDetailsTest.touch(CoachingScreens.showing(detail, "Show more"), 0);
        CoachingScreens.frames(detail, 500);
        drag(detail.findViewById(R.id.scroll_view));
        CoachingScreens.frames(detail, 500);
    }

    /** A finger on the shown dialog's OK button. */
    private static void confirm(Activity activity) throws Exception {
        SocialFixture.waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TrainingDetailsTest.touch(dialog.findViewById(R.id.button_ok), 0);
        SocialFixture.waitFor(activity, () -> !dialog.isShowing());
    }

    @Test
    public void coachFoundFromTheAccountTabOpensOnTheirDetail() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server);
        long clubId = server.store.first("club", c -> "Test Gym".equals(c.get("name").getAsString())).get("id").getAsLong();
        JsonObject mariaProfile = coach(server, clubId, 501, "Maria", "Lopez", "Personal trainer");
        mariaProfile.add("skills", JsonParser.parseString("['weight_loss', 'strength_training', 'cardio']"));
        mariaProfile.add("products", JsonParser.parseString("[{name: 'Trial', price: '10', currency_sign: '€'}, {name: 'Five sessions', price: '90', currency_sign: '€'},"
                + " {name: 'Ten sessions', price: '170', currency_sign: '€'}, {name: 'Year plan', price: '900', currency_sign: '€'}]"));
        mariaProfile.addProperty("phone", "0612345678");
        mariaProfile.addProperty("bio", "Coaching for ten years, in the gym and outdoors. ".repeat(7));
        // Her member record and Ann's, whose user sync stores it, as Connect sends it.
        server.store.put("club_member", JsonParser.parseString("{member_id: 601, user_id: 501, club_id: " + clubId + "}").getAsJsonObject());
        JsonObject ann = server.store.put("club_member", JsonParser.parseString("{member_id: 900, user_id: " + member.userId + ", club_id: " + clubId + "}").getAsJsonObject());
        ((DaggerFitnessApplicationComponent) ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host)).applicationComponent)
                .createUserSyncTask().sync().toBlocking().value();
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
        CoachingScreens.frames(detail, 500);
        // Her skills and products lie one under another; three products show until "Show more" opens all four.
        assertTrue(CoachingScreens.onScreen(detail).toString(), CoachingScreens.onScreen(detail).containsAll(List.of("Weight loss", "Cardio", "Products", "Trial", "€ 170,00")));
        assertTrue(top(detail, "Weight loss") < top(detail, "Strength training") && top(detail, "Trial") < top(detail, "Five sessions"));
        assertFalse(CoachingScreens.onScreen(detail).contains("Year plan"));
        TrainingDetailsTest.touch(CoachingScreens.showing(detail, "Show more"), 0);
        CoachingScreens.frames(detail, 500);
        assertTrue(CoachingScreens.onScreen(detail).contains("Year plan"));
        TrainingDetailsTest.touch(CoachingScreens.showing(detail, "Show less"), 0);
        CoachingScreens.frames(detail, 500);
        assertFalse(CoachingScreens.onScreen(detail).contains("Year plan"));
        // Her full bio and all four products opened, a finger drags the page up to its end: her contact card shows her phone and email;
        // Connect connects Ann on the stand-in, and Disconnect (twice confirmed) disconnects her.
        openBioAndProductsAndDragToTheEnd(detail);
        assertTrue(CoachingScreens.onScreen(detail).toString(), CoachingScreens.onScreen(detail).containsAll(List.of("0612345678", "maria@example.com")));
        TrainingDetailsTest.touch(CoachingScreens.showing(detail, "Connect"), 0);
        confirm(detail);
        AccessTest.waitFor(server, () -> ann.getAsJsonArray("_coaches") != null && ann.getAsJsonArray("_coaches").contains(new JsonPrimitive(601)));
        SocialFixture.waitFor(detail, () -> CoachingScreens.showing(detail, "Disconnect") != null);
        // The coach list, opened again, marks her as Ann's coach.
        Activity again = Robolectric.buildActivity(CoachOverviewActivity.class, intent).setup().get();
        RecyclerView listed = again.findViewById(R.id.coach_list);
        AccessTest.waitFor(() -> listed.getAdapter().getItemCount() == 2);
        layOut(again);
        assertEquals(View.VISIBLE, listed.findContainingItemView(withText(listed, "Maria Lopez")).findViewById(R.id.connected_checkmark).getVisibility());
        TrainingDetailsTest.touch(CoachingScreens.showing(detail, "Disconnect"), 0);
        confirm(detail);
        confirm(detail);
        AccessTest.waitFor(server, () -> ann.getAsJsonArray("_coaches").size() == 0);
        server.stop();
    }
}
