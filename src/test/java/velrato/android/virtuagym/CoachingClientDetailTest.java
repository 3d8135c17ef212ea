/*
 * Exercises a coach client's detail screen under Robolectric against a local ApiServer, seeded
 * with clubs, clients, activities and plans as JSON records. openDetail taps a client's row in the
 * coach home built by CoachingClientsTest. tab and frames switch pages by stepping the main looper
 * frame by frame. Each test then polls the server's store, with AccessTest and SocialFixture
 * waits, for what the app sends through its syncs. One test checks the tabs, and the others cover
 * planning an activity, disconnecting a client, activating an invited one and assigning a workout
 * to two clients.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.activate.WebViewAuthFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.virtuagym.client.android.R;

/**
 * A client's detail in the coach's app (mvn -Pcoaching): the login sync stores the coach's clients from the
 * stand-in; a tap on a client's row in coach home's client list opens her detail on her name, with five labelled tabs whose
 * pages show one at a time. A client without an account is activated by her coach on the stand-in's invite page.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientDetailTest {

    /** A tap on the client's row in coach home's client list opens her detail, once the syncs running have ended (its own sync is not dropped). */
    static CoachClientDetailActivity openDetail(ActivityController<CoachHomeActivity> home, String name) throws Exception {
        // The row must be listed before the running syncs are awaited, and the tap comes only
        // after both.
        SocialFixture.waitFor(home.get(), () -> CoachingClientsTest.row(home.get(), name) != null);
        CoachingClientInfoTest.syncsEnded(home.get());
        CoachingClientsTest.row(home.get(), name).performClick();
        // Consuming the started intent, asserting its target and pausing home mirror what a real
        // tap does before the detail is built.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CoachClientDetailActivity.class.getName(), intent.getComponent().getClassName());
        home.pause();
        return Robolectric.buildActivity(CoachClientDetailActivity.class, intent).setup().get();
    }

    /** Selects the detail's tab, as a finger on it does, and lets its page scroll in. */
    static View tab(CoachClientDetailActivity detail, int index) {
        ViewPager pager = detail.findViewById(R.id.pager);
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
        frames(pager);
        // The page's view is read from the adapter's item at the same index after the scroll
        // frames have run.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** A second of frames: the pager scrolls to its page as each frame's drawing computes its scroll. */
    static void frames(ViewPager pager) {
        // Sixty idles of 17 ms advance the looper clock about 1.02 s in total. After each step
        // computeScroll moves the pager's scroll animation on, as drawing a frame would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            pager.computeScroll();
        }
    }

    /** CoachLogin's coach, his first club offering these features. */
    private static CoachLogin coach(ApiServer server, String... features) {
        // Every feature given is set true in a fresh object that replaces the first club's
        // "features". For example, coach(server, "enable_training") gives
        // {"enable_training":true}, and no arguments give an empty object.
        CoachLogin login = new CoachLogin(server);
        JsonObject on = new JsonObject();
        for (String feature : features) on.addProperty(feature, true);
        login.clubs.get(0).add("features", on);
        return login;
    }

    /** A JSON object of the given names and values. */
    static JsonObject json(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        // Arguments alternate name and value, and each value goes through Gson's toJsonTree. For
        // example, json("id", 7101, "name", "Squat") gives {"id":7101,"name":"Squat"}, and a List
        // value becomes a JSON array. An odd count throws ArrayIndexOutOfBoundsException, and a
        // name that is not a String throws ClassCastException.
        for (int i = 0; i < namesAndValues.length; i += 2) o.add((String) namesAndValues[i], new Gson().toJsonTree(namesAndValues[i + 1]));
        return o;
    }

    private static boolean onScreen(View view) {
        // A view counts as on screen only when it is non-null, shown with all its ancestors, and
        // some part of it lies in the window's visible area. A pager page scrolled aside fails the
        // last check.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void detailShowsFiveLabelledTabsOneAtATime() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachClientDetailActivity detail = openDetail(CoachingClientsTest.home(new CoachLogin(server)), "Cara Client");
        TextView name = detail.findViewById(R.id.coach_name);
        // The name view is filled asynchronously, so it is polled rather than read once.
        AccessTest.waitFor(() -> "Cara Client".equals(name.getText().toString()));

        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        ViewPager pager = detail.findViewById(R.id.pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        List<String> labels = Arrays.asList("Plan", "Performance", "Notes", "Coaching", "Account");
        assertEquals(5, tabs.getTabCount());
        // Each tab, from the last down to the first, must carry its label and be visible. Once
        // tapped it must become the current page and the action bar title. Among the five pages,
        // only the matching one may be on screen: with tab 2 selected, pages 0, 1, 3 and 4 must be
        // off.
        for (int i = 4; i >= 0; i--) {
            assertEquals(labels.get(i), String.valueOf(tabs.getTabAt(i).getText()));
            assertTrue(onScreen(tabs.getTabAt(i).view));
            tabs.getTabAt(i).view.performClick();
            frames(pager);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(labels.get(i), String.valueOf(((AppCompatActivity) detail).getSupportActionBar().getTitle()));
            for (int page = 0; page < 5; page++) {
                assertEquals("page " + page + " with tab " + i, page == i, onScreen(pages.getItem(page).getView()));
            }
        }
        CoachingClientsTest.stopAfterSyncs(server);
    }

    @Test
    public void activityAddedOnThePlanIsSentForTheClientHerHistoryShowsAndADisconnectedClientLeavesTheList() throws Exception {
        ApiServer server = ApiServer.start(0);
        // The club offers training (the calendar's activities) and lets its coaches disconnect clients.
        CoachLogin login = coach(server, "enable_training", "enable_coaches_coach_all");
        // The addable definition 7101 is what the activity browser can offer for the plan.
        server.store.put("activity_definition", json("id", 7101, "name", "Kettlebell swing", "type", 1, "addable", 1));
        long cara = login.clients.get(0).get("user_id").getAsLong();
        // The timestamp is in seconds, since toMillis is divided by 1000, and set one day back.
        // With done 1 and kcal 321 this record is history, so Performance should show "321".
        server.store.put("activity", "act_inst_id", json("user_id", cara, "act_id", 7101, "done", 1, "kcal", 321, "order", 1, "deleted", 0,
                "timestamp", Timestamp.now().plusDays(-1).toMillis() / 1000)); // yesterday's training, on the server
        ActivityController<CoachHomeActivity> home = CoachingClientsTest.home(login);
        CoachClientDetailActivity detail = openDetail(home, "Cara Client");
        // Opened just after coach home paused (its sync queued), her detail still syncs her: Performance shows her history.
        View performance = tab(detail, 1);
        SocialFixture.waitFor(detail, () -> AppStart.visibleTexts(performance).contains("321"));

        View plan = tab(detail, 0);
        String add = detail.getString(R.string.add_activity);
        SocialFixture.waitFor(detail, () -> AppStart.visibleTexts(plan).contains(add));
        ((View) CoachingClientsTest.shown(plan, add)).performClick();
        Intent request = shadowOf(detail).getNextStartedActivity();
        ActivityBrowserActivity browser = Robolectric.buildActivity(ActivityBrowserActivity.class, request).setup().get();
        RecyclerView exercises = browser.findViewById(R.id.list);
        SocialFixture.waitFor(browser, () -> AppStart.visibleTexts(exercises).contains("Kettlebell swing"));
        // The exercise is ticked by its row's checkbox, and action_button then ends the browser
        // with its result.
        DiaryDayTest.rowShowing(exercises, "Kettlebell swing").findViewById(R.id.checkbox).performClick();
        browser.findViewById(R.id.action_button).performClick();
        // Syncs still running are awaited before the browser's result is handed to the detail.
        CoachingClientInfoTest.syncsEnded(detail);
        shadowOf(detail).receiveResult(request, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        SocialFixture.waitFor(detail, () -> AppStart.visibleTexts(plan).contains("Kettlebell swing"));
        // done 0 tells the new planned activity apart from the seeded history, which has done 1;
        // its act_id must be 7101.
        AccessTest.waitFor(() -> server.store.first("activity", a -> a.get("user_id").getAsLong() == cara && a.get("done").getAsInt() == 0) != null);
        assertEquals(7101, server.store.first("activity", a -> a.get("user_id").getAsLong() == cara && a.get("done").getAsInt() == 0).get("act_id").getAsLong());

        View account = tab(detail, 4);
        // The disconnect action sits on the Account tab's disconnect card and needs the
        // enable_coaches_coach_all feature set above.
        account.findViewById(R.id.disconnect_client_card).findViewById(R.id.bottom_action_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        CoachingClientsTest.shown(confirm.getWindow().getDecorView(), detail.getString(R.string.disconnect)).performClick();
        JsonPrimitive coach = new JsonPrimitive(login.coachMembers.get(0).get("member_id").getAsLong());
        // Waits until the first client's _coaches array no longer holds the coach's id and the
        // confirm dialog has closed. The array is read from the login's client record.
        AccessTest.waitFor(server, () -> !login.clients.get(0).getAsJsonArray("_coaches").contains(coach) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(detail.isFinishing());
        home.resume();
        // After home resumes, Dan's row confirms the list has reloaded, and Cara's row must be
        // gone.
        SocialFixture.waitFor(home.get(), () -> CoachingClientsTest.row(home.get(), "Dan Doe") != null && CoachingClientsTest.row(home.get(), "Cara Client") == null);
        CoachingClientsTest.stopAfterSyncs(server);
    }

    @Test
    public void clientWithoutAccountIsActivatedOnTheInvitePage() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        // The member has member_pro 0 and an invite code, and the coach's member id is in her
        // _coaches. put returns the stored record, and her member_id is read from it.
        long ivy = server.store.put("club_member", json("club_id", login.clubs.get(0).get("id").getAsLong(), "firstname", "Ivy", "lastname", "New",
                "email", "ivy@example.com", "member_pro", 0, "_invite_code", "abc12345",
                "_coaches", List.of(login.coachMembers.get(0).get("member_id").getAsLong()))).get("member_id").getAsLong();
        CoachClientDetailActivity detail = openDetail(CoachingClientsTest.home(login), "Ivy New");

        View card = tab(detail, 4).findViewById(R.id.activate_client_card);
        SocialFixture.waitFor(detail, () -> onScreen(card) && AppStart.visibleTexts(card).contains(detail.getString(R.string.activate_manually)));
        // Only once the card is on screen and shows the activate-manually text does the test tap
        // it.
        card.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick(); // the warning
        String page = ActivateCoachClientWebViewActivity.class.getName(); // opened once the invite code is fetched
        // peekNextStartedActivity does not consume the intent, so polling it leaves the intent for
        // getNextStartedActivity below.
        SocialFixture.waitFor(detail, () -> String.valueOf(shadowOf(detail).peekNextStartedActivity()).contains(page));
        Intent invite = shadowOf(detail).getNextStartedActivity();
        // The activity's first fragment is taken as the WebViewAuthFragment whose WebView loads
        // the page.
        WebViewAuthFragment web = (WebViewAuthFragment) Robolectric.buildActivity(ActivateCoachClientWebViewActivity.class, invite).setup().get().getSupportFragmentManager().getFragments().get(0);
        Uri url = Uri.parse(shadowOf(web.webView).getLastLoadedUrl()); // the stand-in's autologin, on to the invite page
        assertEquals(server.port(), url.getPort());
        // The redirect joins member id and invite code with a hyphen. A member id of 12, for
        // example, gives "/signup/invite/12-abc12345".
        assertEquals("/signup/invite/" + ivy + "-abc12345", url.getQueryParameter("redirect"));
        CoachingClientsTest.stopAfterSyncs(server);
    }

    @Test
    public void workoutScheduledThroughTheClientPickerIsSentForEachClient() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = coach(server, "enable_training", "enable_platform_plans");
        server.store.put("activity_definition", json("id", 9202, "name", "Squat", "type", 1));
        // Plan 7001 has one day with a single Squat instance of 15 reps, pointing at the activity
        // definition 9202 stored just above.
        server.store.put("plan_definition", JsonParser.parseString("{\"id\":7001,\"name\":\"Morning burner\",\"description\":\"Short\",\"goal\":1,"
                + "\"difficulty\":1,\"repeat_nr\":1,\"pro\":0,\"days_per_week\":1,\"privacy_setting\":0,\"is_custom\":0,\"is_public\":1,\"user_id\":0,"
                + "\"is_circuit_training\":0,\"timestamp_edit\":1700000000,\"deleted\":0,\"act_days\":[[{\"act_inst_id\":1,\"order\":1,\"done\":0,"
                + "\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9202,\"user_id\":0,\"kcal\":0,\"reps\":[15]}]]}").getAsJsonObject());
        ActivityController<CoachHomeActivity> home = CoachingClientsTest.home(login);
        // Dan's row shows the clients have been loaded before the plan is looked up.
        SocialFixture.waitFor(home.get(), () -> CoachingClientsTest.row(home.get(), "Dan Doe") != null);
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.fitnessActivityComponent(home.get());
        // The plan is polled in the app's local repository by its server id 7001 until the sync
        // has stored it. Its local id then opens the workout detail through the app's navigator.
        AccessTest.waitFor(() -> app.createPlanDefinitionRepository().findByServerId(7001L).toBlocking().value() != null);
        app.createNavigator().openWorkoutDetail(app.createPlanDefinitionRepository().findByServerId(7001L).toBlocking().value().getLocalId(), Timestamp.now());
        // The workout detail is built from the intent the navigator started from home.
        WorkoutDetailActivity workout = Robolectric.buildActivity(WorkoutDetailActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        SocialFixture.waitFor(workout, () -> SocialFixture.shows(workout, "Morning burner"));

        TrainingDetailsTest.touch(workout.findViewById(R.id.action_button), 0); // a finger, no client selected: the client picker opens
        Intent pick = shadowOf(workout).getNextStartedActivity();
        assertEquals(SelectCoachClientActivity.class.getName(), pick.getComponent().getClassName());
        SelectCoachClientActivity picker = Robolectric.buildActivity(SelectCoachClientActivity.class, pick).setup().get();
        // Both clients are selected in turn, each once its row is listed in the picker's
        // client_list.
        for (String name : Arrays.asList("Cara Client", "Dan Doe")) {
            SocialFixture.waitFor(picker, () -> CoachingClientsTest.row(picker, R.id.client_list, name) != null);
            CoachingClientsTest.row(picker, R.id.client_list, name).performClick();
        }
        picker.findViewById(R.id.fab_continue).performClick();
        // An error on any thread ends the app on a phone: here the test records it.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // The previous default handler is kept so the finally block can restore it, and later
        // tests see the usual behaviour.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            shadowOf(workout).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            Dialog assigning = ShadowDialog.getLatestDialog();
            assertTrue(assigning.isShowing()); // "Assigning workout…"
            // The wait also ends on a recorded error, so a crashed thread fails the assertion
            // below instead of leaving the dialog showing until the wait runs out.
            AccessTest.waitFor(() -> !assigning.isShowing() || !uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), uncaught);
        // The toast's count of 2 matches the two clients picked.
        assertEquals("Workout assigned to 2 clients", ShadowToast.getTextOfLatestToast());
        // The sync coach home queues as it pauses (the app leaving the screen) sends the scheduled workouts.
        CoachingClientInfoTest.syncsEnded(workout);
        home.pause();
        // Every client of the login must get a plan_instance for plan 7001 on the server, matched
        // by her user_id.
        AccessTest.waitFor(() -> login.clients.stream().map(c -> c.get("user_id").getAsLong()).allMatch(user ->
                server.store.first("plan_instance", i -> i.get("user_id").getAsLong() == user && i.get("plan_id").getAsLong() == 7001) != null));
        CoachingClientsTest.stopAfterSyncs(server);
    }
}
