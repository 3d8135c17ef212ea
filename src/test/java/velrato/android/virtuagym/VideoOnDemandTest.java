/*
 * Drives the video-on-demand screens end to end against a local ApiServer whose store holds two
 * videos, each in its own category. The sync task comes from the application's Dagger component
 * and is run to completion with toBlocking before the overview opens, so the overview reads data
 * that is already stored. Robolectric never launches these activities itself: each one is built
 * from the intent the previous screen started, which is read back through shadowOf. After each
 * search the test checks which of the collection, result and empty views are visible. A private
 * presenter field is read by reflection to confirm the play event.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BaseVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoOnDemandVideoDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoOnDemandVideoDetailActivity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.virtuagym.client.android.R;

/**
 * Videos on demand from the API stand-in's video service (reached through the app's test-server setting): the
 * video sync stores them, the overview (Navigator.openVideoOnDemandOverview) shows one collection per category,
 * a search lists the matching video, a search that matches nothing shows only its message, and the found video
 * opens on its detail screen with its stored data (its texts under the player) and its player's video, which plays when started.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOnDemandTest {

    /**
     * Builds an ID/Code/Name object in which Code is the lower-cased name, e.g. option(7, "Yoga")
     * gives ID 7, Code "yoga", Name "Yoga"; it is used for both difficulty and category.
     */
    private static JsonObject option(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Code", name.toLowerCase());
        o.addProperty("Name", name);
        return o;
    }

    /**
     * Only the name, description and category differ between calls; duration 1500, Beginner
     * difficulty, 120 calories, the thumbnail and the single instructor are the same for every
     * video, and focus and equipment are empty arrays.
     */
    private static void video(ApiServer server, String name, String description, JsonObject category) {
        JsonObject v = new JsonObject();
        v.addProperty("Name", name);
        v.addProperty("Duration", 1500);
        v.add("Difficulty", option(1, "Beginner"));
        v.addProperty("Calories", 120);
        v.addProperty("Description", description);
        JsonObject images = new JsonObject();
        images.addProperty("Thumb", "thumb.jpg");
        v.add("Images", images);
        v.add("Focus", new JsonArray());
        JsonArray categories = new JsonArray();
        // Each video has exactly one category, so two videos in different categories give the two
        // collections the overview waits for.
        categories.add(category);
        v.add("Category", categories);
        v.add("Equipment", new JsonArray());
        JsonArray instructors = new JsonArray();
        JsonObject mia = new JsonObject();
        mia.addProperty("ID", 9);
        mia.addProperty("FirstName", "Mia");
        mia.addProperty("FullName", "Mia Stone");
        instructors.add(mia);
        // The instructor's FullName is the text the detail screen is later expected to show.
        v.add("Instructors", instructors);
        server.store.put("vod_video", v);
    }

    /**
     * Fixed 1080×1920 px bounds give every child view a real size, which the visible-text check on
     * the result list relies on.
     */
    private static void layOut(View view) {
        // EXACTLY forces these sizes whatever the views request.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void videosAreBrowsedSearchedAndOpened() throws Exception {
        ApiServer server = ApiServer.start(0);
        // Points the app at this server before anything syncs, so the sync task below fetches the
        // two seeded videos.
        AppStart.useServer(server);
        video(server, "Morning Yoga", "A calm start of the day.", option(7, "Yoga"));
        video(server, "Power HIIT", "Short and hard.", option(8, "HIIT"));
        // The club offers its videos to members without pro, as the club sync stores it.
        VelratoAppBase.prefs.preferences.edit().putBoolean("feature.enable_fitness_on_demand_for_non_pro_users", true).apply();

        // The started CmaAccessActivity serves as the context from which the Dagger components and
        // the navigator are obtained.
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((DaggerFitnessApplicationComponent) Injector.Companion.getApplicationComponent(host))
                .createVideoOnDemandSyncTask().sync().toBlocking().value();
        ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host)).newNavigator().openVideoOnDemandOverview(null);
        // The navigator's start is captured on the host's shadow; the activity class is then
        // loaded by name from that intent, so the test follows whichever overview class the
        // navigator targets.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity overview = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ViewGroup collections = overview.findViewById(R.id.collection_holder);
        // One collection per category, Yoga and HIIT, and the list fills asynchronously.
        AccessTest.waitFor(() -> collections.getChildCount() == 2);
        assertTrue(overview.findViewById(R.id.collection_scroll_view).isShown());

        RecyclerView results = overview.findViewById(R.id.filtered_list);
        ((FixedSearchBar) overview.findViewById(R.id.search_bar)).setText("nothing like this");
        // A query with no match hides both the collections and the result list, leaving only the
        // no-content view.
        AccessTest.waitFor(() -> overview.findViewById(R.id.no_content_view).isShown());
        assertEquals(View.GONE, overview.findViewById(R.id.collection_scroll_view).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        ((FixedSearchBar) overview.findViewById(R.id.search_bar)).setText("Yoga");
        // "Yoga" matches one of the two videos; the wait needs both the list shown and its adapter
        // count at one, because the results arrive asynchronously.
        AccessTest.waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, overview.findViewById(R.id.collection_scroll_view).getVisibility());
        // RecyclerView creates its child views during layout, so without this pass getChildAt(0)
        // below would find no row.
        layOut(overview.getWindow().getDecorView());
        assertTrue(AppStart.visibleTexts(results).contains("Morning Yoga"));
        // The first laid-out child is the single matching row, and the touch goes to its click
        // target.
        TrainingDetailsTest.touch(results.getChildAt(0).findViewById(R.id.click_target), 50);

        Intent detailIntent = shadowOf(overview).getNextStartedActivity();
        assertEquals(VideoOnDemandVideoDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Built from the captured intent so that the video id extra reaches the detail screen.
        Activity detail = Robolectric.buildActivity(VideoOnDemandVideoDetailActivity.class, detailIntent).setup().get();
        TextView title = detail.findViewById(R.id.video_title);
        // The title is filled asynchronously from the stored video, so the test waits for it
        // before checking the other texts.
        AccessTest.waitFor(() -> "Morning Yoga".equals(title.getText().toString()));
        assertEquals("A calm start of the day.", ((TextView) detail.findViewById(R.id.description_text)).getText().toString());
        assertEquals("Mia Stone", ((TextView) detail.findViewById(R.id.instructor_text)).getText().toString());
        BaseVideoView player = detail.findViewById(R.id.brightcove_video_view);
        // Its texts lie under the player, apart and inside the window.
        TrainingDetailsTest.apart(detail.findViewById(R.id.toolbar), player, title, detail.findViewById(R.id.video_subtitle), detail.findViewById(R.id.description_text),
                detail.findViewById(R.id.instructor_text), detail.findViewById(R.id.category_text), detail.findViewById(R.id.calories_text));
        // The catalog hands the player the video asked for; started, it plays and the screen's presenter sees it.
        assertEquals(String.valueOf(detailIntent.getLongExtra("extra_vod_video_id", 0)), player.getCurrentVideo().getId());
        // The player received a video, so the screen must not show the not-found message at the
        // same time.
        assertFalse(AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Video not found."));
        player.start();
        // playReported is private, so reflection with setAccessible is used to read it from the
        // screen's presenter instance.
        Field playReported = VideoOnDemandVideoDetailPresenter.class.getDeclaredField("playReported");
        playReported.setAccessible(true);
        assertTrue(playReported.getBoolean(((VideoOnDemandVideoDetailActivity) detail).presenter));
        server.stop();
    }
}
