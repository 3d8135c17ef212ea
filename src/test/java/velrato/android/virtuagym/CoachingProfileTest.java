package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach's app: the Account tab's professional profile opens the coach's profile, showing his products on their card (with his long bio's
 * "Full bio" and all four products opened, a finger scrolls to the end, where his contact card shows his phone and email), whose button opens the professional
 * profile editor with his name and birthday (a new product takes his other product's currency sign; a finger on his product opens it in the product dialog);
 * a changed profession is saved to the stand-in, shown on the profile and again when the editor is reopened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = CoachingScreens.PHONE)
public class CoachingProfileTest {

    @Test
    public void professionalProfileChangeIsSavedAndShownAgain() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        JsonObject features = new JsonObject();
        features.addProperty("enable_coach_finder", true);
        login.clubs.get(0).add("features", features);
        login.coach.addProperty("birthday", "12-04-1985");
        JsonObject profile = new JsonObject();
        profile.addProperty("club_id", login.clubs.get(0).get("id").getAsLong());
        profile.addProperty("user_id", login.coachId);
        profile.add("member_id", login.coachMembers.get(0).get("member_id"));
        profile.addProperty("first_name", "Carl");
        profile.addProperty("last_name", "Coach");
        profile.addProperty("job_title", "Personal trainer");
        profile.addProperty("gender", "m");
        String bio = "Ten years of coaching, in the gym and outdoors. ".repeat(13);
        profile.addProperty("bio", bio);
        profile.addProperty("phone", "0612345678");
        profile.addProperty("email", "carl@example.com");
        profile.add("skills", new JsonArray());
        profile.add("products", JsonParser.parseString("[{name: 'Ten sessions', price: '400', currency_sign: '€'}, {name: 'Trial', price: '10', currency_sign: '€'},"
                + " {name: 'Five sessions', price: '90', currency_sign: '€'}, {name: 'Year plan', price: '900', currency_sign: '€'}]"));
        server.store.put("club_coach_profile", "profile_id", profile);

        CoachHomeActivity home = CoachingScreens.home(login).get();
        CoachingScreens.tab(home, 2);
        View entry = CoachingScreens.showing(home, home.getString(R.string.professional_profile));
        RecyclerView items = home.findViewById(R.id.navigation_card).findViewById(R.id.list);
        items.findContainingItemView(entry).performClick();
        ActivityController<CoachDetailActivity> detail = CoachingScreens.open(home, CoachDetailActivity.class);
        CoachingScreens.frames(detail.get(), 500);
        assertTrue(CoachingScreens.onScreen(detail.get()).toString(), CoachingScreens.onScreen(detail.get()).containsAll(List.of("Products", "Ten sessions", "€ 400,00")));
        // His full bio and all four products opened, a finger drags the page up to its end: his contact card shows his phone and email.
        CoachFinderTest.openBioAndProductsAndDragToTheEnd(detail.get());
        assertTrue(CoachingScreens.onScreen(detail.get()).toString(), CoachingScreens.onScreen(detail.get()).containsAll(List.of("0612345678", "carl@example.com")));

        ProfessionalProfileEditorActivity editor = openEditor(detail);
        Calendar birthday = Calendar.getInstance();
        birthday.set(1985, Calendar.APRIL, 12);
        String shownBirthday = android.text.format.DateFormat.getDateFormat(editor).format(birthday.getTime());
        assertTrue(CoachingScreens.onScreen(editor).toString(), CoachingScreens.onScreen(editor).containsAll(
                List.of("Carl", "Coach", shownBirthday, "Personal trainer", bio)));
        // A finger on the product's card, scrolled to, opens it in the product dialog.
        ((ScrollView) editor.findViewById(R.id.coach_profile_content_holder)).scrollTo(0, 100000);
        // A new product takes her other product's currency sign.
        TrainingDetailsTest.touch(editor.findViewById(R.id.add_product_holder), 0);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> fields = add.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN);
        fields.removeIf(field -> !(field instanceof EditText));
        ((EditText) fields.get(0)).setText("Trial");
        ((EditText) fields.get(1)).setText("35");
        TrainingDetailsTest.touch(add.getButton(AlertDialog.BUTTON_POSITIVE), 0);
        CoachingScreens.frames(editor, 300);
        assertTrue(CoachingScreens.onScreen(editor).toString(), CoachingScreens.onScreen(editor).contains("€ 35,00"));
        TrainingDetailsTest.touch(editor.findViewById(R.id.card_container), 0);
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("Product") != null);
        ((EditText) editor.findViewById(R.id.profession)).setText("Strength coach");
        CoachingScreens.showing(editor, editor.getString(R.string.save)).performClick();
        AccessTest.waitFor(editor::isFinishing);
        JsonObject saved = server.store.first("club_coach_profile", p -> p.get("user_id").getAsLong() == login.coachId);
        assertEquals("Strength coach", saved.get("job_title").getAsString());
        assertEquals("€", saved.getAsJsonArray("products").get(4).getAsJsonObject().get("currency_sign").getAsString());

        ShadowActivity shadowDetail = shadowOf(detail.get());
        shadowDetail.receiveResult(shadowDetail.getNextStartedActivityForResult().intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        detail.resume();
        CoachingScreens.frames(detail.get(), 500);
        assertTrue(CoachingScreens.onScreen(detail.get()).contains("Strength coach"));
        assertEquals("Strength coach", ((EditText) openEditor(detail).findViewById(R.id.profession)).getText().toString());
        server.stop();
    }

    /** The profile's button opens the editor for the result the profile takes (12); the profile pauses under it. */
    private static ProfessionalProfileEditorActivity openEditor(ActivityController<CoachDetailActivity> detail) throws Exception {
        AccessTest.waitFor(() -> detail.get().findViewById(R.id.fab_button).getVisibility() == View.VISIBLE);
        detail.get().findViewById(R.id.fab_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail.get()).peekNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        assertEquals(ProfessionalProfileEditorActivity.class.getName(), request.intent.getComponent().getClassName());
        detail.pause();
        ProfessionalProfileEditorActivity editor = Robolectric.buildActivity(ProfessionalProfileEditorActivity.class, request.intent).setup().get();
        CoachingScreens.frames(editor, 500);
        return editor;
    }
}
