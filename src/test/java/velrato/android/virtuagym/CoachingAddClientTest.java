/*
 * Drives coach home's two add-client paths under Robolectric against a local ApiServer: typing a
 * client by hand, then importing one through a fake contacts provider. menuItem opens the + menu
 * and taps an item. form catches the add-client intent and pauses home. complete finishes the
 * form, resumes home, pulls the list and polls the server until the new member carries the coach's
 * id. One server, login and home controller serve both additions, so the contact import runs on
 * the state the manual addition left.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * Adding clients from coach home's client list (mvn -Pcoaching): the + menu's "Add manually" opens "Create client",
 * which refuses an empty last name, then creates the client; "Import from contacts" fills the form from the picked
 * contact. Each added client is listed and, once the list is pulled to refresh, created on the stand-in for the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingAddClientTest {

    /** The phone's contacts: one, Fay Fisher. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so Robolectric can install it.
         */
        @Override public boolean onCreate() { return true; }

        /**
         * Projection, selection, arguments and sort order are all ignored: the answer depends only
         * on the URI's prefix.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A lookup under Contacts.CONTENT_URI gets one row with _ID "7". That is the same id
            // the test appends to the picked contact's URI.
            if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                contact.addRow(new Object[]{"7"});
                return contact;
            }
            // Every other URI gets the same three Data rows whatever contact it names. data1,
            // data2 and data3 hold display, given and family name for a StructuredName row, the
            // address for an Email row, and the number and type for a Phone row.
            MatrixCursor data = new MatrixCursor(new String[]{ContactsContract.Data.MIMETYPE, "data1", "data2", "data3"});
            data.addRow(new Object[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Fay Fisher", "Fay", "Fisher"});
            data.addRow(new Object[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "fay@example.com", null, null});
            // The "2" in data2 is Phone.TYPE_MOBILE.
            data.addRow(new Object[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+31 6 1234 5678", "2", null});
            return data;
        }

        /**
         * The remaining operations are no-ops, so the app can only read these contacts.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the list's + menu by its button and taps the item. */
    private static void menuItem(Activity home, int item) {
        // The expanded items have ids, so only an id-less FloatingActionButton inside
        // fab_collapsed is clicked here to toggle the menu open.
        ViewGroup menu = home.findViewById(R.id.fab_collapsed);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) child.performClick();
        }
        // Idling the main looper lets the menu's opening run before its item is looked up by id
        // and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(item).performClick();
    }

    /**
     * Searches depth-first and returns the first shown Button whose text equals the label, or null
     * when none matches. A caller's performClick on null then fails the test. Hidden buttons with
     * the same label are passed over.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText()) && root.isShown()) return (Button) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The add-client screen home started, shown over it. */
    private static AddClientActivity form(ActivityController<CoachHomeActivity> home) {
        // getNextStartedActivity consumes the intent, so each call to form takes the next screen
        // home started.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(AddClientActivity.class.getName(), intent.getComponent().getClassName());
        // Home is paused before the form is built, as it would be when covered, so its later
        // resume runs a real return.
        home.pause();
        // The form is built from home's own intent, so any extras home put in it, such as an
        // imported contact's data, reach the form.
        AddClientActivity form = Robolectric.buildActivity(AddClientActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static String text(Activity form, int field) {
        // Throws ClassCastException if the field is not an EditText.
        return ((EditText) form.findViewById(field)).getText().toString();
    }

    /** Goes on to the address step and completes; back on home, the client is listed and the stand-in has her, for the coach. */
    private static void complete(ActivityController<CoachHomeActivity> home, AddClientActivity form, ApiServer server, CoachLogin login,
                                 String first, String last) throws Exception {
        View root = form.getWindow().getDecorView();
        // ">" leaves the first step, and the platform's OK label then completes the form.
        button(root, ">").performClick();
        button(root, form.getString(android.R.string.ok)).performClick();
        AccessTest.waitFor(form::isFinishing);
        // Resuming home only after the form is finishing matches the order of a real return to the
        // list.
        home.resume();
        SocialFixture.waitFor(home.get(), () -> CoachingClientsTest.row(home.get(), first + " " + last) != null);
        CoachingClientsTest.pullToRefresh(home.get()); // the clients' sync sends her
        // The coach's member id is wrapped as a JsonPrimitive so that JsonArray.contains can
        // compare it with the entries of the member's _coaches array by value.
        JsonPrimitive coach = new JsonPrimitive(login.coachMembers.get(0).get("member_id").getAsLong());
        AccessTest.waitFor(() -> server.store.first("club_member", m -> first.equals(m.get("firstname").getAsString())
                && m.has("_coaches") && m.getAsJsonArray("_coaches").contains(coach)) != null);
        // Only the first member with this first name is read back, so the two test clients need
        // distinct first names.
        JsonObject client = server.store.first("club_member", m -> first.equals(m.get("firstname").getAsString()));
        assertEquals(last, client.get("lastname").getAsString());
        assertEquals(login.clubs.get(0).get("id").getAsLong(), client.get("club_id").getAsLong());
    }

    @Test
    public void clientsAddedByHandAndFromAContactAreCreatedAndListed() throws Exception {
        // Port 0 is passed to start.
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        // The create_member permission is put on the coach's login record before home is built, so
        // the login that home performs sees it.
        JsonArray permissions = new JsonArray();
        permissions.add("create_member");
        login.coachMembers.get(0).add("permissions", permissions);
        ActivityController<CoachHomeActivity> home = CoachingClientsTest.home(login);
        // Waiting for an existing client's row ensures the list has loaded before the menu is
        // used.
        SocialFixture.waitFor(home.get(), () -> CoachingClientsTest.row(home.get(), "Cara Client") != null);

        menuItem(home.get(), R.id.fab_item_add);
        AddClientActivity form = form(home);
        ((EditText) form.findViewById(R.id.first_name)).setText("Eve");
        ((EditText) form.findViewById(R.id.email_address)).setText("eve@example.com");
        // At this point the last name is still empty.
        button(form.getWindow().getDecorView(), ">").performClick();
        assertNotNull(((EditText) form.findViewById(R.id.last_name)).getError()); // refused: still on the first step
        ((EditText) form.findViewById(R.id.last_name)).setText("Evans");
        complete(home, form, server, login, "Eve", "Evans");

        // The provider is registered under ContactsContract.AUTHORITY and READ_CONTACTS is granted
        // before the menu item is tapped. The app's contact queries then reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        menuItem(home.get(), R.id.fab_item_add_from_contacts);
        // The pick is started for a result, and taking it here consumes it.
        Intent pick = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned URI ends in "7", the id the provider's Contacts lookup answers with. The
        // app's follow-up queries then get the name, email and phone rows.
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        form = form(home);
        assertEquals("Fay", text(form, R.id.first_name));
        assertEquals("Fisher", text(form, R.id.last_name));
        assertEquals("fay@example.com", text(form, R.id.email_address));
        complete(home, form, server, login, "Fay", "Fisher");
        // The imported email also reaches the server record, not only the form.
        assertEquals("fay@example.com", server.store.first("club_member", m -> "Fay".equals(m.get("firstname").getAsString())).get("email").getAsString());
        // Both additions share this server, so it is stopped through stopAfterSyncs only after the
        // last check.
        CoachingClientsTest.stopAfterSyncs(server);
    }
}
