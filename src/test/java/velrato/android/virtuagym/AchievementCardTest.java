/*
 * Tests the badge flow once, for a logged-in member with two badges stored on the test API server.
 * The achievements screen is opened through the app's navigator and loads both badges; then the
 * card in the home account tab and the dialog of each badge are checked. badge writes a definition
 * and the member's instance of it to the server's store. MemberLogin supplies the member, the user
 * id and the host activity that both the navigator and the fragment use.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.features.achievements.presentation.view.AchievementActivity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.virtuagym.client.android.R;

/**
 * A member's badges: the achievements screen (Navigator.openAchievement) syncs the two badges the API stand-in
 * holds for the user (AchievementSyncWorker) and lists them; the achievements card of the home's account tab
 * then shows them (HomeMeFragment), and tapping one opens its dialog: the achieved one as unlocked with its message, the one in
 * progress with its hint.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementCardTest {

    /**
     * Stores a badge definition and one instance of it for userId, and answers the definition's
     * id. achieved is a Unix time in seconds, with 0 passed for the badge still in progress;
     * progress is stored as given.
     */
    private static long badge(ApiServer server, long userId, String name, String message, String hint, long achieved, int progress) {
        JsonObject definition = new JsonObject();
        definition.addProperty("name", name);
        // url_id is built from the name, so "First workout" becomes "first-workout".
        definition.addProperty("url_id", name.toLowerCase().replace(' ', '-'));
        definition.addProperty("thumb", "badge.png");
        definition.addProperty("hidden", 0);
        definition.addProperty("points", 10);
        definition.addProperty("type", "activity");
        definition.addProperty("achieved_message", message);
        definition.addProperty("hint", hint);
        long id = server.store.put("achievement_definition", definition).get("id").getAsLong();
        JsonObject instance = new JsonObject();
        instance.addProperty("user_id", userId);
        // ach_id ties the instance to the definition stored above it.
        instance.addProperty("ach_id", id);
        instance.addProperty("deleted", 0);
        instance.addProperty("progress", progress);
        instance.addProperty("timestamp_achieved", achieved);
        server.store.put("achievement_instance", instance);
        return id;
    }

    @Test
    public void badgeOpensFromTheCardAfterTheScreenSyncedIt() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server);
        // Achieved an hour ago: the current milliseconds become seconds, minus 3600.
        badge(server, member.userId, "First workout", "Your first workout is done!", "Log a workout", System.currentTimeMillis() / 1000 - 3600, 100);
        badge(server, member.userId, "Ten workouts", "Ten workouts done!", "Log ten workouts", 0, 40);

        // The host's activity component, cast to the generated Dagger class to build a navigator.
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host);
        // openAchievement only starts the achievements screen on the host; the test then builds
        // that screen from the started intent.
        component.newNavigator().openAchievement(0L);
        Intent intent = shadowOf(member.host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.grid);
        // The screen's sync is done once both stored badges are in its grid.
        AccessTest.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        HomeMeFragment me = new HomeMeFragment();
        // commitNow makes the fragment's view exist before the next line.
        member.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        View account = me.requireView();
        ViewGroup items = account.findViewById(R.id.achievements);
        // The card fills its item views later, and a visible first item means it has loaded.
        AccessTest.waitFor(() -> items.getChildAt(0).getVisibility() == View.VISIBLE);
        AchievementCardItemView first = (AchievementCardItemView) items.getChildAt(0);
        assertEquals("First workout", ((TextView) first.findViewById(R.id.achievement_name)).getText().toString());
        List<String> texts = AppStart.visibleTexts(account.findViewById(R.id.achievement_card));
        // The header counts only the achieved badge.
        assertTrue(texts.toString(), texts.contains("Achievements (1)"));
        // The badge in progress is listed once.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Ten workouts"));

        first.performClick();
        // The dialog may appear only after main-thread work, so the test waits for it.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Achievement unlocked", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Your first workout is done!", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.dismiss();

        items.getChildAt(1).performClick();
        // A new latest dialog means the second tap opened its own dialog.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Log ten workouts", ((TextView) progress.findViewById(R.id.message)).getText().toString());
        assertEquals("Ten workouts", ((TextView) progress.findViewById(R.id.name)).getText().toString());
        // The in-progress dialog has no title, and its hint stands as the message.
        assertEquals(View.GONE, progress.findViewById(R.id.title).getVisibility());
        server.stop();
    }
}
