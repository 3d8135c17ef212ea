/*
 * Checks that an activity created on the device is uploaded exactly once through the Settings sync
 * button against a local ApiServer. MemberLogin logs a member in. waitForNewSync waits for queued
 * WorkManager jobs and returns the job ids seen so far, so each later wait needs a job it has not
 * seen yet. The activity is added through the browser-result helper, the sync button is clicked
 * twice with a wait after each click, and then the server store and the local actinst row are
 * checked.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;


import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A new local activity is sent by Settings → Sync once: its second sync finds it synced (the
 * unsynced query selects rows whose remote id is unset) and sends nothing again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySyncTest {

    /** Waits until a sync other than those already seen has run and every queued sync has finished. */
    static Set<UUID> waitForNewSync(Set<UUID> seen) throws Exception {
        // Holds the latest work list read inside the condition, so it can still be used after the
        // wait ends.
        AtomicReference<List<WorkInfo>> infos = new AtomicReference<>(Collections.emptyList());
        AccessTest.waitFor(() -> {
            try {
                // Reads every job of the unique work named "default"; checked exceptions from the
                // future are rethrown unchecked.
                infos.set(WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("default").get());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Both parts are needed: a new id alone could still be running, and all-finished alone
            // would pass at once on old jobs. With seen {A}, [A finished, B running] fails and [A
            // finished, B finished] passes.
            return infos.get().stream().anyMatch(i -> !seen.contains(i.getId()))
                    && infos.get().stream().allMatch(i -> i.getState().isFinished());
        });
        // The returned set adds this list's ids to those passed in, so the next call waits for a
        // job beyond all of them.
        Set<UUID> all = new HashSet<>(seen);
        infos.get().forEach(i -> all.add(i.getId()));
        return all;
    }

    @Test
    public void newLocalActivityReachesTheServerOnce() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server, MemberLogin.club("Test Gym"));
        long userId = member.userId;
        CmaAccessActivity host = member.host;
        // The login's jobs are finished and recorded first; otherwise the first wait after the
        // button could be met by them.
        Set<UUID> seen = waitForNewSync(Collections.emptySet());

        // The day's exercise, added as the activity browser adds it: a new local row.
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(9001L);
        json.setName("Bench press");
        json.setType(Type.STRENGTH.getId());
        json.setReps(Collections.singletonList(10));
        // Definition 9001 is stored first because the browser selection below names it only by id.
        new ActivityDefinitionDataMapper().insert(Collections.singletonList(
                component.createActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        component.createUserDetails().setWeight(new Weight(80f, WeightUnit.KG));
        ActivityBrowserResult.Selection selection = new ActivityBrowserResult.Selection(
                new ActivityFlowConfig.Builder().build(), Collections.singletonList(9001L));
        Intent data = new Intent().putExtra("extra_activity_browser_result", new ActivityBrowserResult(null, selection, null));
        AtomicReference<Object> outcome = new AtomicReference<>();
        // Both the value and the error are stored in outcome, so the wait below also ends when the
        // helper fails.
        component.createActivityBrowserResultSimpleHelper().handleBrowserResult(Activity.RESULT_OK, data, Timestamp.today())
                .subscribe(outcome::set, outcome::set);
        AccessTest.waitFor(() -> outcome.get() != null);

        component.newNavigator().openSettings();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.sync_button).performClick();
        seen = waitForNewSync(seen);
        // The second click tests resending: afterwards the server must still hold one activity for
        // the user.
        settings.findViewById(R.id.sync_button).performClick();
        waitForNewSync(seen);

        // Exactly one server activity for this user shows that the second sync sent nothing more.
        assertEquals(1, server.store.find("activity", a -> a.get("user_id").getAsLong() == userId).size());
        // The server-side id of the uploaded activity, used as the remote id the local row should
        // now carry.
        long remoteId = server.store.find("activity", a -> true).get(0).get("act_inst_id").getAsLong();
        // The local row is looked up by that remote id among rows not deleted; exactly one must
        // exist, and its dirty column must be 0 after the syncs.
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                .rawQuery("SELECT dirty FROM actinst WHERE actinstid = ? AND deleted = 0", new String[]{String.valueOf(remoteId)})) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
        server.stop();
    }
}
