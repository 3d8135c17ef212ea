/*
 * Shows an activity's personal and workout notes as two cards and opens an editor screen for
 * either one. The activity record arrives in the launching intent's extras, and onCreate wires a
 * presenter by hand and fills the cards. Clicks go to the presenter, and openNoteEditor starts the
 * editor with the note type as request code. Edited text returns through onActivityResult, is
 * written into the activity record, and that record is put back into this screen's own intent,
 * which closeWithResult hands back as the result. Closing is routed through the presenter before
 * super.finish runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.internal.Preconditions
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.ui.activity.R
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.editnote.view.ActivityPlayerEditNoteActivity
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNotesPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_player_notes.*

class ActivityNotesActivity : BaseActivity(), ActivityNotesPresenter.View {

    @Inject
    lateinit var presenter: ActivityNotesPresenter

    // Reads the serialized extra on every access, so a missing or differently typed extra makes
    // the cast throw.
    override val activityInfo: ActivityInfo
        get() = intent.getSerializableExtra("extra_activity_info") as ActivityInfo

    // Also decides whether closeWithResult plays the slide-out transition.
    override fun isAutoSaveEnabled(): Boolean {
        return intent.getBooleanExtra("extra_auto_save_enabled", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_notes)

        // The cast throws ClassCastException if the injector returns any other component type.
        val uiComponent = InjectorActivityUI.getComponent(this) as DaggerActivityUIActivityComponent

        // The presenter and its mapper chain are assembled here from the UI component rather than
        // through field injection; the view is attached only at the end of onCreate.
        presenter = ActivityNotesPresenter().apply {
            lifecycleProvider = uiComponent.lifecycleProvider.get()
            activityInfoInteractor = ActivityInfoInteractor().apply {
                activityDataMapper = ActivityDataMapper().apply {
                    activityMapper = ActivityMapper().apply {
                        // checkNotNull throws a NullPointerException with this message if a unit
                        // getter returns null; the same holds for the two lines below.
                        velocityUnit = Preconditions.checkNotNull(uiComponent.applicationComponent.getVelocityUnit(), "Cannot return null from a non-@Nullable component method")
                        distanceUnit = Preconditions.checkNotNull(uiComponent.applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method")
                        weightUnit = Preconditions.checkNotNull(uiComponent.applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method")
                    }
                }
            }
        }

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.title = resources.getString(R.string.activity_notes)

        // Update and click listener for workout note
        val workoutNoteHideWhenEmpty = intent.getBooleanExtra("extra_workout_note_hide_when_empty", false)
        // The !! throws if the info carries no activity; the same applies to every later
        // activity!! use.
        var workoutNote = activityInfo.activity!!.workoutNote
        if (workoutNote.isNullOrEmpty()) {
            workoutNote = "-"
        }
        // After the replacement the note is never empty, so the card shows only when a real note
        // exists or the flag is set. For example, a null note with the flag false becomes "-" and
        // the card is hidden. A note that is literally "-" counts as absent.
        if (!workoutNote.isNullOrEmpty() && workoutNote != "-" || workoutNoteHideWhenEmpty) {
            workout_note_card.visibility = View.VISIBLE
            workout_note_card.setCardTitle(resources.getString(R.string.workout_note_title))
            workout_note_card.setCardNote(workoutNote)
            // Only with the flag set is the card clickable: the edit listener goes on when a note
            // exists, and the add listener when it shows "-". Both call the presenter with type 2.
            if (workoutNoteHideWhenEmpty) {
                val addEditWorkoutNoteListener = View.OnClickListener {
                    presenter.onNoteClicked(2)
                }

                if (!workoutNote.isNullOrEmpty() && workoutNote != "-") {
                    workout_note_card.setEditNoteListener(addEditWorkoutNoteListener)
                } else {
                    workout_note_card.setAddNoteListener(addEditWorkoutNoteListener)
                }
            } else {
                // Without the flag the card is read-only: it gets no listener, the spacing view is
                // shown and the border is removed.
                workout_note_card.findViewById<View>(R.id.note_spacing).visibility = View.VISIBLE
                workout_note_card.removeBorder()
            }
        } else {
            workout_note_card.visibility = View.GONE
        }

        // Update and click listener for personal note
        val personalNoteHideWhenEmpty = intent.getBooleanExtra("extra_personal_note_hide_when_empty", false)
        var personalNote = activityInfo.activity!!.personalNote
        if (personalNote.isNullOrEmpty()) {
            personalNote = "-"
        }
        if (!personalNote.isNullOrEmpty() && personalNote != "-" || personalNoteHideWhenEmpty) {
            personal_note_card.visibility = View.VISIBLE
            personal_note_card.setCardTitle(resources.getString(R.string.personal_note_title))
            personal_note_card.setCardNote(personalNote)
            // Built every time but attached only when the flag is set, matching the workout card's
            // rules.
            val addEditPersonalNoteListener = View.OnClickListener {
                presenter.onNoteClicked(1)
            }

            if (personalNoteHideWhenEmpty) {
                if (!personalNote.isNullOrEmpty() && personalNote != "-") {
                    personal_note_card.setEditNoteListener(addEditPersonalNoteListener)
                } else {
                    personal_note_card.setAddNoteListener(addEditPersonalNoteListener)
                }
            } else {
                personal_note_card.findViewById<View>(R.id.note_spacing).visibility = View.VISIBLE
                personal_note_card.removeBorder()
            }
        } else {
            personal_note_card.visibility = View.GONE
        }
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        shouldFinishOnResult = false
        if (!activityInfo.activity!!.hasPersonalNote && !activityInfo.activity!!.hasWorkoutNote) {
            val shouldOpenWorkoutNote = intent.getBooleanExtra("extra_workout_note_hide_when_empty", false)
            val shouldOpenPersonalNote = intent.getBooleanExtra("extra_personal_note_hide_when_empty", false)
            // The null check keeps the editor from reopening when the screen is recreated from
            // saved state. If both flags are set, the workout note wins.
            if (savedInstanceState == null) {
                if (shouldOpenWorkoutNote) {
                    openNoteEditor(2)
                } else if (shouldOpenPersonalNote) {
                    openNoteEditor(1)
                }
            }

            // Set when neither note exists, so the first OK result from the editor closes this
            // screen straight away. It lives in the companion object and is reset on each
            // creation above.
            shouldFinishOnResult = true
        }

        // The presenter gets its view only here, after the cards and any automatic editor launch
        // are set up.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are dropped whenever the screen leaves the foreground, including while the
        // note editor is open.
        presenter.subscriptions.unsubscribe()
    }

    override fun finish() {
        // Does not close the screen by itself; super.finish runs only in closeWithResult.
        presenter.onFinish()
    }

    override fun closeWithResult() {
        // Returns this screen's own intent, which onActivityResult has updated with the edited
        // activity info.
        setResult(RESULT_OK, intent)

        super.finish()
        if (intent.getBooleanExtra("extra_auto_save_enabled", false)) {
            overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
        }
    }

    // The note type doubles as request code: 1 is the personal note, 2 the workout note
    override fun openNoteEditor(noteType: Int) {
        val noteText: String?
        val intent: Intent
        // Any type other than 1 opens the workout note.
        if (noteType == 1) {
            noteText = activityInfo.activity!!.personalNote
            intent = Intent(this, ActivityPlayerEditNoteActivity::class.java).apply {
                putExtra("extra_activity_note", noteText)
            }
        } else {
            noteText = activityInfo.activity!!.workoutNote
            intent = Intent(this, ActivityPlayerEditNoteActivity::class.java).apply {
                putExtra("extra_activity_note", noteText)
            }
        }

        // The editor's result comes back to onActivityResult with this type as requestCode.
        startActivityForResult(intent, noteType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        // Cancelled results, or ones without data, change nothing and never trigger the automatic
        // finish.
        if (resultCode == RESULT_OK && returnIntent != null) {
            // One reference is kept so the note edits and the putExtra below act on the same
            // object.
            val activityInfo = activityInfo
            if (requestCode == 1) {
                var note = returnIntent.getStringExtra("extra_activity_note")
                // The raw text, possibly null or empty, is stored in the model; only the card
                // shows "-".
                activityInfo.activity!!.personalNote = note
                activityInfo.activity!!.touch()
                if (note.isNullOrEmpty()) {
                    note = "-"
                }

                personal_note_card.setCardNote(note)

                val editPersonalNoteListener = View.OnClickListener {
                    presenter.onNoteClicked(1)
                }
                // The listener follows the new text. For example, clearing a note shows "-" and
                // swaps the edit listener for the add listener.
                if (!note.isNullOrEmpty() && note != "-") {
                    personal_note_card.setEditNoteListener(editPersonalNoteListener)
                } else {
                    personal_note_card.setAddNoteListener(editPersonalNoteListener)
                }
            }

            if (requestCode == 2) {
                var note = returnIntent.getStringExtra("extra_activity_note")
                activityInfo.activity!!.workoutNote = note
                activityInfo.activity!!.touch()
                if (note.isNullOrEmpty()) {
                    note = "-"
                }

                workout_note_card.setCardNote(note)
                val editWorkoutNoteListener = View.OnClickListener {
                    presenter.onNoteClicked(2)
                }

                if (!note.isNullOrEmpty() && note != "-") {
                    workout_note_card.setEditNoteListener(editWorkoutNoteListener)
                } else {
                    workout_note_card.setAddNoteListener(editWorkoutNoteListener)
                }
            }

            // Writing the info back means later activityInfo reads, and the result set in
            // closeWithResult, carry the edited notes.
            intent.putExtra("extra_activity_info", activityInfo)

            if (shouldFinishOnResult) {
                // Goes through the overridden finish, so the presenter decides how the screen
                // closes.
                finish()
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this screen because it sits in the companion object.
         */
        internal var shouldFinishOnResult = false
    }
}
