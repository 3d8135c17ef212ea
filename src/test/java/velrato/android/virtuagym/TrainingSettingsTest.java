/*
 * Runs one Robolectric scenario against a local ApiServer started by ApiServer.start(0). It seeds
 * one exercise definition, logs a member in, and polls the app database until the login sync has
 * copied that exercise into activitydef. It then drives the real screen chain: it clicks the
 * Settings entry, reads the started intent back from the shadow, and builds the Training screen
 * from that intent so the screen gets the same extras. The assertions read the shared
 * VelratoAppBase.prefs, so each step checks what the screen itself wrote. The finally block stops
 * the server even when an assertion fails.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.AccessTest.waitFor;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in member opens Settings → Training: the display density example shows exercise 190 of the platform's
 * exercise library (downloaded by the login sync), and a sound setting and a density choice are stored.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSettingsTest {

    @Test
    public void trainingSettingsShowTheExampleAndStoreChanges() throws Exception {
        // The server is started before the try, so the finally block only ever stops a server that
        // exists.
        ApiServer server = ApiServer.start(0);
        try {
            // The platform's exercise library on the server (no club, no owner) holds exercise 190.
            JsonObject definition = new JsonObject();
            definition.addProperty("id", 190);
            definition.addProperty("name", "Bench press");
            definition.addProperty("type", 1);
            definition.addProperty("uses_weights", 1);
            // Seeded before MemberLogin so that the sync that follows login finds the exercise on
            // the server.
            server.store.put("activity_definition", definition);
            new MemberLogin(server);
            // The sync runs asynchronously, so the test polls until exactly one row with actdefid
            // 190 exists; without this wait the density example could render before the exercise
            // is stored.
            waitFor(() -> {
                // try-with-resources closes the cursor after every poll.
                try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                        .rawQuery("SELECT actdefid FROM activitydef WHERE actdefid = ?", new String[]{"190"})) {
                    return cursor.getCount() == 1;
                }
            });

            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(R.id.training_settings).performClick();
            // Robolectric records the started intent without launching anything, so the test
            // builds the target activity itself next.
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(TrainingSettingsActivity.class.getName(), opened.getComponent().getClassName());
            // visible() attaches the window so views get laid out, which both the text search and
            // the touch coordinates below depend on.
            TrainingSettingsActivity screen = Robolectric.buildActivity(TrainingSettingsActivity.class, opened).setup().visible().get();
            View selector = screen.findViewById(R.id.settings_display_density_selector);
            waitFor(() -> AppStart.visibleTexts(selector).contains("Bench press"));

            screen.findViewById(R.id.settings_checkbox_sound_effects).performClick();
            // The default of true means the assertion only passes if the click actually stored
            // false.
            assertFalse(VelratoAppBase.prefs.getBoolean("sound.effects", true));

            // A tap on the last density option of the slider stores it.
            ViewGroup options = selector.findViewById(R.id.options_container);
            TextView last = (TextView) options.getChildAt(options.getChildCount() - 1);
            View slider = selector.findViewById(R.id.display_density_slider);
            // Centre of the last option plus the container's own offset, so the point is relative
            // to the container's parent; e.g. container left 40, option left 600 and width 120
            // give x = 40 + 600 + 60 = 700.
            float x = options.getLeft() + last.getLeft() + last.getWidth() / 2f, y = options.getTop() + last.getTop() + last.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // A DOWN and then an UP at the same point, 50 ms apart, make a tap rather than a drag.
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Runs the work that the touch posted to the main looper before the preference is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // The stored value is the option's index, so the last of n options is n - 1; the
            // default of -1 makes a missing write fail.
            assertEquals(options.getChildCount() - 1,
                    VelratoAppBase.prefs.getIntWithDefault("usersettings.activity_list_item_display_density_option", -1));
        } finally {
            server.stop();
        }
    }
}
