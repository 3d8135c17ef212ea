/*
 * Lets the user add or edit a note. onCreate reads the note from the starting intent, picks the
 * add or edit title, and puts the note in the field with the cursor at the end. finish writes the
 * field's text back under the same key and returns RESULT_OK.
 */
package velrato.android.ui.activity.presentation.screen.activity.editnote.view

import android.os.Bundle

import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.ui.activity.R

import kotlinx.android.synthetic.main.activity_player_edit_note_view.*

class ActivityPlayerEditNoteActivity : BaseActivity() {

    override fun finish() {
        intent.putExtra(EXTRA_ACTIVITY_NOTE, activity_note.text.toString())
        // The starting intent is reused as the result, so its other extras go back too. setResult
        // must run before super.finish.
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player_edit_note_view)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // A null or empty extra, as with a first note, gives the add-note title.
        if ((intent.getStringExtra(EXTRA_ACTIVITY_NOTE)).isNullOrEmpty()) {
            supportActionBar?.title = resources.getString(R.string.add_note)
        } else {
            supportActionBar?.title = resources.getString(R.string.edit_note)
        }

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        val activityNote = intent.getStringExtra(EXTRA_ACTIVITY_NOTE)
        activity_note.setText(activityNote)
        // Moves the cursor past the last character, e.g. to index 3 for "abc".
        activity_note.setSelection(activity_note.text.length)
    }

    companion object {
        const val EXTRA_ACTIVITY_NOTE = "extra_activity_note"
    }
}
