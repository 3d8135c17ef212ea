/*
 * Seeds one general note for Cara, the first client in the login, on the rule's server, then opens
 * her detail and checks that the Notes tab lists it. The write helper clicks "Write a note",
 * checks the compose screen's labels, types the message and taps send, which returns to the same
 * detail. A written note must reach the server under Cara's member_id. An empty note must leave no
 * local member_note row, and both the list and the server must stay at two notes.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.virtuagym.client.android.R;

/**
 * The coach's app (mvn -Pcoaching): Cara's Notes tab lists her note from the stand-in; a note written with "Write a
 * note" reaches the stand-in and is listed; an empty one, which the stand-in refuses, is dropped and not listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingNotesTest {

    /**
     * The rule is shared with CoachingClientInfoTest, and its server is the one both CoachLogin
     * and the store checks use.
     */
    @Rule
    public final CoachingClientInfoTest.StandIn standIn = new CoachingClientInfoTest.StandIn();

    /** Writes the note on the compose screen "Write a note" opens and sends it; the detail shows again. */
    private void write(ActivityController<CoachClientDetailActivity> detail, View notes, String text) throws Exception {
        notes.findViewById(R.id.compose_note_button).performClick();
        // The compose screen is built from the intent the detail started, so the button click
        // above must come first.
        ComposeNoteActivity compose = CoachingClientInfoTest.open(detail, ComposeNoteActivity.class);
        assertTrue(CoachingClientInfoTest.texts(compose.getWindow().getDecorView()).containsAll(List.of("Write a note", "Carl Coach", "General", "Your note")));
        ((EditText) compose.findViewById(R.id.message)).setText(text);
        // Send is tapped through the toolbar, and the helper then waits on the detail controller
        // so later checks query the same notes view.
        CoachingClientInfoTest.tapToolbar(compose, R.id.send, detail);
    }

    @Test
    public void noteWrittenIsListedAndAnEmptyOneRefused() throws Exception {
        CoachLogin login = new CoachLogin(standIn.server);
        JsonObject note = new JsonObject();
        note.add("club_id", login.clients.get(0).get("club_id"));
        note.add("member_id", login.clients.get(0).get("member_id"));
        note.addProperty("note_text", "Started with squats");
        note.addProperty("note_type", "general");
        note.addProperty("timestamp", 1700000000L);
        note.addProperty("from_user_id", login.coachId);
        note.addProperty("from_user_name", "Carl Coach");
        note.addProperty("deleted", false);
        // The note is stored before the detail opens, so it is already on the server when her
        // notes are first loaded.
        standIn.server.store.put("club_note", "note_id", note);
        ActivityController<CoachClientDetailActivity> detail = CoachingClientInfoTest.openCara(login);

        // Index 2 selects the Notes tab among the detail's tabs.
        View notes = CoachingClientInfoTest.showTab(detail.get(), 2);
        RecyclerView list = notes.findViewById(R.id.note_list);
        AccessTest.waitFor(() -> CoachingClientInfoTest.shown(notes, "Started with squats") != null);
        assertTrue(CoachingClientInfoTest.texts(notes).contains("Write a note"));

        write(detail, notes, "Knee feels better");
        // A count of 2 is the seeded note plus the written one, which proves the upload finished
        // before the member check.
        AccessTest.waitFor(standIn.server, () -> standIn.server.store.of("club_note").size() == 2);
        JsonObject written = standIn.server.store.first("club_note", n -> "Knee feels better".equals(n.get("note_text").getAsString()));
        assertEquals(login.clients.get(0).get("member_id").getAsLong(), written.get("member_id").getAsLong());
        // Exactly two rows are required, the seeded note and the written one, so the written note
        // must not be listed twice.
        AccessTest.waitFor(() -> CoachingClientInfoTest.shown(notes, "Knee feels better") != null && list.getAdapter().getItemCount() == 2);

        write(detail, notes, "");
        AccessTest.waitFor(() -> {
            // Reads the app's own database on each poll, and try-with-resources closes the cursor
            // every time.
            try (Cursor stored = Virtuagym.Companion.getDatabase().getReadableDatabase().rawQuery("SELECT _id FROM member_note WHERE note_text = ''", null)) {
                return stored.getCount() == 0;
            }
        });
        // Counts are checked only after the detail's syncs end, so a late refresh cannot change
        // them afterwards.
        CoachingClientInfoTest.syncsEnded(detail.get());
        AccessTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server still holds two notes, so the empty one never became a record there.
        assertEquals(2, standIn.server.store.of("club_note").size());
    }
}
