/*
 * Starts other screens from the injected Activity and applies an optional transition animation
 * right after. openActivityNotes packs the activity info and note flags into an Intent and starts
 * the notes screen for a result through startForResult.
 */
package velrato.android.ui.activity.presentation.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity
import javax.inject.Inject

class NavigatorActivityUI @Inject constructor() {

    /**
     * Must be injected before any method runs, because an unset lateinit throws on first access.
     */
    @Inject
    lateinit var activity: Activity

    fun startForResult(intent: Intent, requestCode: Int, transition: ActivityTransition? = null) {
        activity.startActivityForResult(intent, requestCode)

        applyTransition(transition)
    }

    fun applyTransition(transition: ActivityTransition?) {
        transition?.let {
            activity.overridePendingTransition(transition.enterAnim, transition.exitAnim)
        }
    }

    fun openActivityNotes(info: ActivityInfo?, hideWorkoutNoteWhenEmpty: Boolean, hidePersonalNoteWhenEmpty: Boolean) {
        val intent = Intent(activity, ActivityNotesActivity::class.java)
        // info is nullable but forced here, so a null value throws before any screen starts.
        intent.putExtra("extra_activity_info", info!!)
        intent.putExtra("extra_workout_note_hide_when_empty", hideWorkoutNoteWhenEmpty)
        intent.putExtra("extra_personal_note_hide_when_empty", hidePersonalNoteWhenEmpty)
        intent.putExtra("extra_auto_save_enabled", false)
        startForResult(intent, 11)
    }
}
