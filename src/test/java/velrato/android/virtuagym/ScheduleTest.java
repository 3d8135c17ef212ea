/*
 * Robolectric tests of the club class schedule, run against an ApiServer started for each test and
 * handed to the app through AppStart. Each test logs a member in, writes club_event records into
 * server.store, and then walks the app's screens. To move between screens, it takes the intent the
 * current screen started from shadowOf(...).getNextStartedActivity() and builds the target
 * activity from that intent. Robolectric does not pass results between these hand-built
 * activities, so the tests deliver them with receiveResult in the order the screens close.
 * Asynchronous loads and server writes are awaited with AccessTest.waitFor, and the helpers lay
 * views out at 1080×1920 so position and visibility checks have real geometry.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.presentation.adapter.ListItem;
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.domain.reminder.AlarmReceiver;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.virtuagym.client.android.R;
import androidx.work.WorkManager;
import velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker;
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget;

/**
 * The class schedule of the member's club (Navigator.openSchedule): this week's classes listed, and on a class's
 * detail screen booking, cancelling and a full class's waiting list, each stored by the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Started in startServer and stopped in stopServer, so each test gets its own server and
     * store.
     */
    private ApiServer server;
    /**
     * Set by openSchedule. event() writes it into every class, so openSchedule must run before any
     * event() call.
     */
    private long clubId;
    /**
     * The logged-in member's id, which the booking checks compare against the _attendees and
     * _waiting arrays.
     */
    private long userId;

    @Before
    public void startServer() throws Exception {
        // The server is created before any screen is built and before logIn, so the login and
        // every later call go to this instance.
        server = ApiServer.start(0);
        AppStart.useServer(server);
    }

    @After
    public void stopServer() {
        // JUnit runs this after each test, even a failing one, so no server outlives its test.
        server.stop();
    }

    /** Stores a member of "Bar Gym" (and "Harbour Fitness" when asked), logs them in and returns the screen that logged in. */
    static Activity logIn(ApiServer server, String... otherClubs) throws Exception {
        // Bar Gym always takes slot 0. For example, logIn(server, "Harbour Fitness") builds clubs
        // of length 2: [Bar Gym, Harbour Fitness].
        JsonObject[] clubs = new JsonObject[otherClubs.length + 1];
        clubs[0] = MemberLogin.club("Bar Gym");
        for (int i = 0; i < otherClubs.length; i++) clubs[i + 1] = MemberLogin.club(otherClubs[i]);
        // The MemberLogin is built only for its login; its host field is the screen left after
        // logging in.
        return new MemberLogin(server, clubs).host;
    }

    static Navigator navigator(Activity host) {
        // Throws ClassCastException if host is not a FragmentActivity or if the injected component
        // is not the Dagger-generated one.
        return ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent((FragmentActivity) host)).newNavigator();
    }

    /**
     * Stores a class of one hour that is joinable and refundable. Attendee ids go into _attendees,
     * so event("full", t, 1, 999) gives a class whose single spot is already taken.
     */
    private JsonObject event(String guid, Timestamp start, int maxAttendees, long... attendees) {
        JsonObject e = new JsonObject();
        e.addProperty("event_id", guid);
        e.addProperty("club_id", clubId);
        e.addProperty("activity_id", 0);
        // Times here are epoch seconds, not millis.
        e.addProperty("event_start", start.getSeconds());
        e.addProperty("event_end", start.getSeconds() + 3600);
        e.addProperty("max_attendees", maxAttendees);
        e.addProperty("joinable", 1);
        e.addProperty("enough_credits", true);
        e.addProperty("is_refundable", true);
        // 30L * 86400 = 2,592,000 seconds, so booking opens 30 days before the start and the
        // tests' classes are always bookable.
        e.addProperty("bookable_from_timestamp", start.getSeconds() - 30L * 86400);
        JsonArray list = new JsonArray();
        for (long a : attendees) list.add(a);
        e.add("_attendees", list);
        // The object returned is the one the tests later poll for _attendees and _waiting changes.
        return server.store.put("club_event", e);
    }

    private Activity openSchedule() throws Exception {
        Activity host = logIn(server);
        // Looks up Bar Gym by name because the login may store more than one club.
        clubId = server.store.first("club", c -> "Bar Gym".equals(c.get("name").getAsString())).get("id").getAsLong();
        // Takes the first stored user, which relies on the login storing a single user.
        userId = server.store.first("user", u -> true).get("id").getAsLong();
        return host;
    }

    private static List<ScheduleEventItem> listedEvents(Activity schedule) {
        List<ScheduleEventItem> events = new ArrayList<>();
        RecyclerView list = schedule.findViewById(R.id.list);
        // Before the list has an adapter, this returns an empty list instead of failing, so
        // waitFor can poll this method while the screen is still loading.
        if (list.getAdapter() == null) return events;
        for (ListItem item : ((MultiViewTypeAdapter) list.getAdapter()).getItems()) {
            // Date headers and other row types are skipped; only class rows are returned.
            if (item instanceof ScheduleEventItem) events.add((ScheduleEventItem) item);
        }
        return events;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a small phone
    public void thisWeeksClassesAreListed() throws Exception {
        Activity host = openSchedule();
        Timestamp today = Timestamp.today();
        // yoga is today at noon, spin is on the week's last day with zero spots, and next-week is
        // two days past that last day, so only the first two belong to this week.
        event("yoga", today.atNoon(), 20);
        event("spin", today.startOfWeek().plusDays(6).atNoon(), 0);
        event("next-week", today.startOfWeek().plusDays(8).atNoon(), 20);

        navigator(host).openSchedule(null, Timestamp.FACTORY.now());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        // Waits for exactly two class rows, so next-week must not appear on this week's page.
        AccessTest.waitFor(() -> listedEvents(schedule).size() == 2);
        List<String> guids = new ArrayList<>();
        for (ScheduleEventItem item : listedEvents(schedule)) guids.add(item.getEvent().getEventId());
        assertTrue(guids.toString(), guids.contains("yoga") && guids.contains("spin"));
        assertEquals(View.GONE, schedule.findViewById(R.id.no_content).getVisibility());
        // The list's last row "End of this week", scrolled to and touched at its text, shows next week and its class.
        TextView header = schedule.findViewById(R.id.date_header);
        String thisWeek = header.getText().toString(); // the week from its first listed day to its last
        // The expected header runs from the week's first day to its sixth day after, with the date
        // shown and the month abbreviated.
        assertEquals(DateUtils.formatDateRange(schedule, today.startOfWeek().atNoon().toMillis(),
                today.startOfWeek().plusDays(6).atNoon().toMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH), thisWeek);
        RecyclerView list = schedule.findViewById(R.id.list);
        // Scrolls to the adapter's last position, the row that moves to the following week.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advancing the clock one second lets the scroll and the resulting layout and binding run
        // on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TrainingDetailsTest.touch(schedule.findViewById(R.id.button_text), 0);
        // After the tap, the page holds only next week's class.
        AccessTest.waitFor(() -> listedEvents(schedule).size() == 1 && listedEvents(schedule).get(0).getEvent().getEventId().equals("next-week"));
        assertNotEquals(thisWeek, header.getText().toString());
    }

    @Test
    public void classIsBookedCancelledAndAFullClassesWaitingListJoinedAndLeft() throws Exception {
        Activity host = openSchedule();
        // Two days ahead, so the class is in the future and inside its 30-day booking window.
        Timestamp later = Timestamp.now().plusDays(2);
        JsonObject yoga = event("yoga", later, 20);
        // max_attendees 1 with member 999 already booked makes this class full.
        JsonObject full = event("full", later, 1, 999);

        // Home's Schedule tile opens the schedule; the class opened from its list is booked with the button.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        View root = home.getWindow().getDecorView();
        // Opens the schedule on the class's day rather than today.
        navigator(home).openSchedule(null, later);
        Intent scheduleIntent = shadowOf(home).getNextStartedActivity();
        homeScreen.pause(); // under the schedule until the answer comes back, as on a phone
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, scheduleIntent).setup().get();
        AccessTest.waitFor(() -> listedEvents(schedule).size() == 2);
        RecyclerView list = schedule.findViewById(R.id.list);
        // Waits until rows are actually bound as child views, because the click loop below walks
        // children, not adapter items.
        AccessTest.waitFor(() -> list.getChildCount() > 1);
        // The class's day can lie below the screen, after the week's earlier days: scrolled to, as a finger would.
        list.scrollToPosition(((MultiViewTypeAdapter) list.getAdapter()).getItems().indexOf(listedEvents(schedule).stream()
                .filter(item -> item.getEvent().getEventId().equals("yoga")).findFirst().get()));
        // Laying out makes the RecyclerView bind the rows at the new scroll position.
        laidOut(schedule.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // getAdapterPosition maps each visible child back to its item, since child index and
            // adapter index differ once the list has scrolled.
            ListItem item = ((MultiViewTypeAdapter) list.getAdapter()).getItems().get(holder.getAdapterPosition());
            if (item instanceof ScheduleEventItem && ((ScheduleEventItem) item).getEvent().getEventId().equals("yoga")) holder.itemView.performClick();
        }
        Intent detailIntent = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ScheduleEventDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ScheduleEventDetailActivity.class, detailIntent).setup().get();
        TextView book = detail.findViewById(R.id.book_button), spots = detail.findViewById(R.id.spots);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // "0 / 20" is booked count over max_attendees, read before the button is pressed.
        AccessTest.waitFor(() -> book.getVisibility() == View.VISIBLE && spots.getText().toString().equals("0 / 20"));
        assertEquals(detail.getString(R.string.schedule_book), book.getText().toString());
        // No cancel action is offered before the class is booked.
        assertNull(toolbar.getMenu().findItem(R.id.cancel));
        book.performClick();
        // The server's attendee list must hold exactly this member after the booking.
        AccessTest.waitFor(server, () -> yoga.getAsJsonArray("_attendees").toString().equals("[" + userId + "]"));
        // The detail shows the booking at once: booked, counted, the cancel option offered.
        AccessTest.waitFor(() -> spots.getText().toString().equals("1 / 20") && toolbar.getMenu().findItem(R.id.cancel) != null);
        assertEquals(detail.getString(R.string.schedule_booked), ((TextView) detail.findViewById(R.id.event_state)).getText().toString());
        assertEquals(View.GONE, book.getVisibility());
        // Back through the schedule, home confirms the booking and My plan's day lists the class.
        AccessTest.waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // The booking's activity sync reloads My plan's day when it ends, and a day asked for during that load is dropped
        // (CalendarWidgetPresenter): the answer comes once it has ended and home's calendar has loaded.
        AccessTest.waitFor(() -> {
            try {
                return WorkManager.getInstance(home).getWorkInfosByTag(FitnessActivitySyncWorker.class.getName()).get()
                        .stream().allMatch(info -> info.getState().isFinished());
            } catch (Exception e) {
                // get() throws checked exceptions, which the lambda cannot pass on, so they are
                // wrapped to fail the test.
                throw new AssertionError(e);
            }
        });
        // Runs whatever the finished work posted to the main looper before the calendar's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        AccessTest.waitFor(() -> !((CalendarWidget) home.findViewById(R.id.calendar_widget)).getPresenter().isLoading());
        // Results are handed back in closing order: detail to schedule first, then schedule to
        // home.
        shadowOf(schedule).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(home).receiveResult(scheduleIntent, shadowOf(schedule).getResultCode(), shadowOf(schedule).getResultIntent());
        // Resuming home lets it act on the result it was given while paused.
        homeScreen.resume();
        AccessTest.waitFor(() -> shows(root, "Joined "));
        AccessTest.waitFor(() -> classCard(laidOut(root), "yoga") != null);
        CalendarWidget calendar = home.findViewById(R.id.calendar_widget); // on the class's day, not today
        // The calendar must have moved to the class's day, and its title must not read as today.
        assertTrue(calendar.getSelectedDay().isSameDay(later) && !home.getString(R.string.today).contentEquals(((TextView) calendar.findViewById(R.id.calendar_title)).getText()));

        // Cancelled from My plan's day (the menu), home confirms it; booked again there.
        classCard(root, "yoga").performClick();
        Intent planIntent = shadowOf(home).getNextStartedActivity();
        Activity planDetail = Robolectric.buildActivity(ScheduleEventDetailActivity.class, planIntent).setup().get();
        Toolbar planToolbar = planDetail.findViewById(R.id.toolbar);
        AccessTest.waitFor(() -> planToolbar.getMenu().findItem(R.id.cancel) != null);
        // performIdentifierAction returns true only when a handler took the cancel item.
        assertTrue(planToolbar.getMenu().performIdentifierAction(R.id.cancel, 0));
        AccessTest.waitFor(server, () -> yoga.getAsJsonArray("_attendees").size() == 0);
        TextView planBook = planDetail.findViewById(R.id.book_button);
        // After cancelling, the book button returns, the cancel action disappears, and a result is
        // set for home.
        AccessTest.waitFor(() -> planBook.getVisibility() == View.VISIBLE && planToolbar.getMenu().findItem(R.id.cancel) == null
                && shadowOf(planDetail).getResultCode() == Activity.RESULT_OK);
        shadowOf(home).receiveResult(planIntent, shadowOf(planDetail).getResultCode(), shadowOf(planDetail).getResultIntent());
        AccessTest.waitFor(() -> shows(root, "Cancelled "));
        // The cancel's sync brings the class back marked deleted: My plan's day no longer lists it.
        AccessTest.waitFor(() -> classCard(laidOut(root), "yoga") == null);
        // Booking again here gives the diary part below a booking to cancel.
        planBook.performClick();
        AccessTest.waitFor(server, () -> yoga.getAsJsonArray("_attendees").size() == 1);

        // Cancelled from the diary's day, the diary confirms it.
        navigator(home).openDiary(later);
        Activity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> classCard(diary.getWindow().getDecorView(), "yoga") != null);
        classCard(diary.getWindow().getDecorView(), "yoga").performClick();
        Intent diaryIntent = shadowOf(diary).getNextStartedActivity();
        Activity diaryDetail = Robolectric.buildActivity(ScheduleEventDetailActivity.class, diaryIntent).setup().get();
        Toolbar diaryToolbar = diaryDetail.findViewById(R.id.toolbar);
        AccessTest.waitFor(() -> diaryToolbar.getMenu().findItem(R.id.cancel) != null);
        assertTrue(diaryToolbar.getMenu().performIdentifierAction(R.id.cancel, 0));
        AccessTest.waitFor(() -> shadowOf(diaryDetail).getResultCode() == Activity.RESULT_OK);
        // Checked without waiting: by the time the detail has set its result, the server has
        // already dropped the attendee.
        assertEquals(0, yoga.getAsJsonArray("_attendees").size());
        shadowOf(diary).receiveResult(diaryIntent, shadowOf(diaryDetail).getResultCode(), shadowOf(diaryDetail).getResultIntent());
        AccessTest.waitFor(() -> shows(diary.getWindow().getDecorView(), "Cancelled "));
        AccessTest.waitFor(() -> classCard(laidOut(diary.getWindow().getDecorView()), "yoga") == null);

        // The full class offers its waiting list, and once on it, leaving the list.
        navigator(host).openScheduleEventDetail("full", clubId);
        Activity fullDetail = Robolectric.buildActivity(ScheduleEventDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView join = fullDetail.findViewById(R.id.book_button);
        // A full class shows the join-waiting-list label on the same button used for booking.
        AccessTest.waitFor(() -> join.getVisibility() == View.VISIBLE
                && join.getText().toString().equals(fullDetail.getString(R.string.schedule_join_waitinglist)));
        join.performClick();
        // _waiting is absent until someone first joins, so has() is checked before reading it.
        AccessTest.waitFor(server, () -> full.has("_waiting") && full.getAsJsonArray("_waiting").toString().equals("[" + userId + "]"));
        AccessTest.waitFor(() -> join.getText().toString().equals(fullDetail.getString(R.string.schedule_leave_waitinglist)));
        join.performClick();
        AccessTest.waitFor(server, () -> full.getAsJsonArray("_waiting").size() == 0);
        // Joining and leaving the waiting list leave the booked attendees untouched.
        assertEquals("[999]", full.getAsJsonArray("_attendees").toString());
    }

    /** Whether the confirmation under root (laid out on a phone's screen) starts with start and lies inside the window,
     * above home's bottom navigation; the clock moves on, as the confirmations wait half a second before they show. */
    private static boolean shows(View root, String start) {
        // Lays out first, so the positions below come from a real layout and the half-second
        // confirmation delay has passed.
        laidOut(root);
        TextView confirmation = root.findViewById(R.id.confirmation);
        View navigation = root.findViewById(R.id.bottom_navigation);
        // Without a bottom navigation bar, as in the diary, the limit falls back to the root's
        // height. For example, with the bar at y 1780, a confirmation at y 1700 that is 60 tall
        // ends at 1760 and passes.
        int[] at = new int[2], bottom = {0, root.getHeight()};
        confirmation.getLocationInWindow(at);
        // When the bar exists, its top y becomes the lower limit.
        if (navigation != null) navigation.getLocationInWindow(bottom);
        return confirmation.isShown() && confirmation.getText().toString().startsWith(start)
                && at[1] >= 0 && at[1] + confirmation.getHeight() <= bottom[1];
    }

    /** Root laid out on a phone's screen after the clock moves on (the paused looper draws no frame until it does). */
    private static View laidOut(View root) {
        // Advancing the paused main looper by 100 ms runs pending posts and delayed tasks before
        // measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Fixed EXACTLY specs give the tree a phone-sized 1080×1920 frame whatever the test's
        // qualifiers are.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The card of the class on a shown day of My plan or the diary, or null. */
    private static View classCard(View view, String guid) {
        // This loop runs only when view is a RecyclerView on screen, so cards in hidden lists or
        // on days not shown are never returned.
        for (int i = 0; view instanceof RecyclerView && view.isShown() && i < ((RecyclerView) view).getChildCount(); i++) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view).getChildViewHolder(((RecyclerView) view).getChildAt(i));
            if (holder instanceof DiaryDayEventDelegateAdapter.ViewHolder
                    && ((DiaryDayEventDelegateAdapter.ViewHolder) holder).getItem().getEventId().equals(guid)) return holder.itemView.findViewById(R.id.card);
        }
        // Depth-first search through every child. A RecyclerView is also a ViewGroup, so nested
        // lists inside its rows are searched as well.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = classCard(((ViewGroup) view).getChildAt(i), guid);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aClassDetailDoesNotShowItsActivitysImageAsText() throws Exception {
        Activity host = openSchedule();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent((FragmentActivity) host);
        ActivityDefinitionJsonModel yoga = new ActivityDefinitionJsonModel();
        // This id is reused below as the class's activity_id to link the class to this definition.
        yoga.setId(7101L);
        yoga.setName("Yoga flow");
        yoga.setType(Type.CARDIO.getId());
        // Inserts the definition into the app's local store and blocks until the insert completes,
        // so the detail screen can find it.
        app.newActivityDefinitionDataMapper().insert(Collections.singletonList(app.newActivityDefinitionMapper().fromJsonModel(yoga))).toBlocking().value();
        // The class is stored first and then pointed at the definition by setting activity_id on
        // the returned object.
        event("yoga", Timestamp.now().plusDays(2), 20).addProperty("activity_id", 7101);
        navigator(host).openScheduleEventDetail("yoga", clubId);
        Activity detail = Robolectric.buildActivity(ScheduleEventDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View content = detail.findViewById(R.id.content);
        AccessTest.waitFor(() -> content.getVisibility() == View.VISIBLE);
        // The name is looked for across the whole window, while the image path check below covers
        // only the content view.
        assertTrue(AppStart.visibleTexts(content).toString(), AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Yoga flow"));
        assertFalse(AppStart.visibleTexts(content).toString(), AppStart.visibleTexts(content).contains("/images/default-act-image.jpg"));
    }

    @Test
    public void aLaterClassRemindersNotificationOpensThatClass() throws Exception {
        new MemberLogin(server, MemberLogin.club("Bar Gym", "enable_schedule"));
        Application app = RuntimeEnvironment.getApplication();
        for (String guid : new String[]{"yoga", "spin"}) {
            // Both reminders use the same alarm_type, and the test reads the notification back
            // under that same number.
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("alarm_type", 192673)
                    .putExtra("event_guid", guid).putExtra("event_name", guid).putExtra("event_timestamp_seconds", Timestamp.now().plusDays(2).getSeconds()));
        }
        // The second reminder replaced the first; a finger on it opens the second class.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(192673);
        // The notification's PendingIntent carries the intent to open under extra_target_intent.
        Intent target = shadowOf(shown.contentIntent).getSavedIntent().getParcelableExtra("extra_target_intent");
        assertEquals("spin", target.getStringExtra("extra_event_guid"));
    }

    @Test
    public void aClubScheduleLinkWithAnEventTypeIdOpensTheScheduleFilteredToThatType() throws Exception {
        Activity host = openSchedule();
        // The link's path holds the club id and, after schedule, the event type id 45.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fitnessapp://app.fitness.example/fitness/club/" + clubId + "/schedule/45"), host, HomeActivity.class);
        Activity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // Home handles the link asynchronously, so the test waits until it has started a screen.
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(clubId, intent.getLongExtra("extra_club_id", 0));
        ScheduleFilterModel filter = (ScheduleFilterModel) intent.getSerializableExtra("extra_preset_filter");
        // A missing filter maps to null, so the assertion fails with a message instead of throwing
        // NullPointerException.
        assertEquals(Collections.singletonList(45L), filter == null ? null : filter.getEventTypeIds());
    }
}
