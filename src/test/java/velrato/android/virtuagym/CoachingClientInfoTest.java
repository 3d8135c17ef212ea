package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.coaching.domain.model.client.CoachClient;
import velrato.android.common.data.db.SqlQueryBuilder;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.virtuagym.client.android.R;

/**
 * The coach's app (mvn -Pcoaching): on Cara's Account tab, her general info, bank details and address are each
 * edited and saved; the change reaches her member record on the stand-in and shows on the tab and when reopened. An
 * emptied first name is refused; her birthday (dd-MM-yyyy) and age in the header outlast the general info's save.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientInfoTest {

    /**
     * The API stand-in, started for each test and stopped after it, once the syncs the client detail asked for
     * have ended (the tests share one JVM and WorkManager: a sync left running would outlive its test's stand-in).
     */
    static final class StandIn extends ExternalResource {
        ApiServer server;

        @Override
        protected void before() throws Exception {
            syncsEnded(RuntimeEnvironment.getApplication());
            server = ApiServer.start(0);
        }

        @Override
        protected void after() {
            try {
                syncsEnded(RuntimeEnvironment.getApplication());
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            } finally {
                server.stop();
            }
        }
    }

    @Rule
    public final StandIn standIn = new StandIn();

    /** Cara's detail, opened after the coach's login as the client list opens it; the coach may create and edit members. */
    static ActivityController<CoachClientDetailActivity> openCara(CoachLogin login) throws Exception {
        JsonArray permissions = new JsonArray();
        permissions.add("create_member");
        permissions.add("edit_member");
        login.coachMembers.get(0).add("permissions", permissions);
        CoachingAccessActivity access = login.logIn();
        shadowOf(access).getNextStartedActivity();
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.fitnessActivityComponent(access);
        List<CoachClient> clients = component.createCoachClientRepository()
                .select(new SqlQueryBuilder().selectAll().from("coach_client").build()).toBlocking().value();
        component.createCoachClientDataMapper().saveSelectedToPrefs(clients.stream().filter(c -> "Cara".equals(c.getFirstname())).findFirst().get());
        component.createNavigator().openCoachClientDetail(false, false);
        return Robolectric.buildActivity(CoachClientDetailActivity.class, shadowOf(access).getNextStartedActivity()).setup();
    }

    /** Taps the detail's tab and returns its page once the pager shows it. */
    static View showTab(CoachClientDetailActivity detail, int index) {
        ViewPager pager = detail.findViewById(R.id.pager);
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
        CoachingClientDetailTest.frames(pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The shown text view under root with exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text view with this text once the screen is laid out again (a screen beneath another draws no frame here), or null. */
    static TextView shown(View root, String label) {
        return text(laidOut(root), label);
    }

    /** The texts the screen shows once it is laid out again. */
    static List<String> texts(View root) {
        return AppStart.visibleTexts(laidOut(root));
    }

    private static View laidOut(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        View window = root.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        return root;
    }

    /** Taps the shown text, as a finger does: the tap reaches the nearest view that listens for clicks. */
    static void tap(View root, String label) {
        View view = text(root, label);
        assertNotNull(label + " in " + AppStart.visibleTexts(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Waits until the syncs asked for have ended (one asked for while another runs is dropped) and none is asked for
     * in the next half second: a screen that sees its sync end asks for one more (AppendSyncObserver, through the main
     * looper), and one still running when an edit is saved would download the old client over it.
     */
    static void syncsEnded(Context context) throws InterruptedException {
        List<WorkInfo> ended;
        do {
            AccessTest.waitFor(() -> syncs(context).stream().allMatch(w -> w.getState().isFinished()));
            ended = syncs(context);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } while (!syncs(context).equals(ended));
    }

    private static List<WorkInfo> syncs(Context context) {
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("default").get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen the detail started (of this class), with the detail paused beneath it, once its syncs ended. */
    static <T extends Activity> T open(ActivityController<CoachClientDetailActivity> detail, Class<T> screen) throws Exception {
        syncsEnded(detail.get());
        Intent intent = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        detail.pause();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the screen's toolbar item and, when it closes the screen, shows the detail again. */
    static void tapToolbar(Activity screen, int item, ActivityController<CoachClientDetailActivity> detail) throws Exception {
        AccessTest.waitFor(() -> ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(item) != null);
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0));
        AccessTest.waitFor(screen::isFinishing);
        detail.resume();
    }

    private JsonObject cara() {
        return standIn.server.store.first("club_member", m -> "cara@example.com".equals(m.get("email").getAsString()));
    }

    @Test
    public void generalInfoBankAndAddressAreSavedAndShown() throws Exception {
        CoachLogin login = new CoachLogin(standIn.server);
        login.clients.get(0).addProperty("birthday", "14-03-1991");
        ActivityController<CoachClientDetailActivity> detail = openCara(login);
        View account = showTab(detail.get(), 4);
        AccessTest.waitFor(() -> shown(account, "Cara Client") != null && shown(account, "Add bank details") != null);

        tap(account, "General info");
        EditClientBasicInfoActivity info = open(detail, EditClientBasicInfoActivity.class);
        EditText firstName = info.findViewById(R.id.first_name);
        AccessTest.waitFor(() -> "Cara".equals(firstName.getText().toString()));
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(List.of("General info", "Client", "cara@example.com", "Phone")));
        firstName.setText("");
        assertTrue(((Toolbar) info.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0));
        assertNotNull(firstName.getError());
        assertFalse(info.isFinishing());
        firstName.setText("Carla");
        ((EditText) info.findViewById(R.id.phone_number)).setText("0612345678");
        tapToolbar(info, R.id.menu_save, detail);
        AccessTest.waitFor(() -> "Carla".equals(cara().get("firstname").getAsString()) && "0612345678".equals(cara().get("phone_mobile").getAsString()));
        assertEquals("14-03-1991", cara().get("birthday").getAsString());
        AccessTest.waitFor(() -> shown(account, "Carla Client") != null);
        assertEquals("Carla Client", ((TextView) detail.get().findViewById(R.id.coach_name)).getText().toString());

        tap(account, "Bank details");
        EditClientBankActivity bank = open(detail, EditClientBankActivity.class);
        assertTrue(texts(bank.getWindow().getDecorView()).containsAll(List.of("Bank details", "Account number (IBAN)", "Account holder", "BIC")));
        ((EditText) bank.findViewById(R.id.account_number)).setText("NL91ABNA0417164300");
        ((EditText) bank.findViewById(R.id.account_holder)).setText("Carla Client");
        tapToolbar(bank, R.id.menu_save, detail);
        AccessTest.waitFor(standIn.server, () -> cara().has("ba_number") && "NL91ABNA0417164300".equals(cara().get("ba_number").getAsString()));
        assertEquals("Carla Client", cara().get("ba_owner").getAsString());
        String age = Period.between(LocalDate.of(1991, 3, 14), LocalDate.now()).getYears() + " years";
        AccessTest.waitFor(() -> age.equals(((TextView) detail.get().findViewById(R.id.coach_client_age)).getText().toString()));
        AccessTest.waitFor(() -> shown(account, "NL91ABNA0417164300") != null);
        tap(account, "Bank details");
        EditClientBankActivity bankAgain = open(detail, EditClientBankActivity.class);
        AccessTest.waitFor(() -> "NL91ABNA0417164300".equals(((EditText) bankAgain.findViewById(R.id.account_number)).getText().toString()));
        bankAgain.finish();
        detail.resume();

        tap(account, "Address");
        EditClientAddressActivity address = open(detail, EditClientAddressActivity.class);
        assertTrue(texts(address.getWindow().getDecorView()).containsAll(List.of("Address", "Street", "Postcode", "City", "Netherlands")));
        ((EditText) address.findViewById(R.id.street_name)).setText("Main Street 1");
        ((EditText) address.findViewById(R.id.zipcode)).setText("1011 AB");
        ((EditText) address.findViewById(R.id.city)).setText("Amsterdam");
        tapToolbar(address, R.id.menu_save, detail);
        AccessTest.waitFor(standIn.server, () -> cara().has("street") && "Main Street 1".equals(cara().get("street").getAsString()));
        assertEquals("1011 AB", cara().get("zip").getAsString());
        assertEquals("Amsterdam", cara().get("place").getAsString());
        assertEquals("NL", cara().get("country").getAsString());
        AccessTest.waitFor(() -> shown(account, "Main Street 1") != null);
        tap(account, "Address");
        EditClientAddressActivity addressAgain = open(detail, EditClientAddressActivity.class);
        AccessTest.waitFor(() -> "Amsterdam".equals(((EditText) addressAgain.findViewById(R.id.city)).getText().toString()));
    }
}
