/*
 * Drives the screen for writing or editing a note about a client, working as the view side of
 * ComposeNotePresenter. onCreate inflates the layout, injects the presenter and image loader, sets
 * up the toolbar and fills the recipient spinner with one entry per MemberNoteType. It then
 * attaches the presenter, which pushes data in through the show methods and reads the form back
 * through the getters. Pause and resume are forwarded so the presenter can follow the lifecycle,
 * and the send menu item hands saving to the presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.hideKeyboardOnScroll

import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class ComposeNoteActivity : BaseActivity(), ComposeNotePresenter.View {
    @Inject
    lateinit var presenter: ComposeNotePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun close() {
        finish()
    }

    override fun getMessageText(): String {
        return (findViewById<View>(R.id.message) as EditText).text.toString()
    }

    override fun showUsername(name: String) {
        (findViewById<View>(R.id.username) as TextView).text = name
    }

    /**
     * Placing the selection at note.length puts the caret after the last character, so a
     * 12-character note leaves the cursor at index 12, ready to append.
     */
    override fun showNote(note: String) {
        (findViewById<View>(R.id.message) as EditText).setText(note)
        (findViewById<View>(R.id.message) as EditText).setSelection(note.length)
    }

    /**
     * Requests a 220x220 note thumbnail and center-crops it into the rounded image view.
     */
    override fun showImage(imageId: String) {
        val builder = imageLoader.loadThumb(imageId, ImageQualityPath.NOTE_THUMB_220_220)
        builder.centerCrop()
        builder.into(findViewById<View>(R.id.image) as RoundedImageView)
    }

    /**
     * The position works as an index into MemberNoteType.values(), because onCreate adds exactly
     * one adapter entry per value in that order.
     */
    override fun getSelectedRecipientPosition(): Int {
        return (findViewById<View>(R.id.to_spinner) as Spinner).selectedItemPosition
    }

    /**
     * getLongExtra returns 0 when the extra is missing, so 0 is mapped to null, meaning no
     * existing local note. A real local id of 0 would be read the same way.
     */
    override fun getLocalNoteId(): Long? {
        val id = intent.getLongExtra(EXTRA_LOCAL_NOTE_ID, 0)
        return if (id == 0L) null else id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose_note)

        // Injection has to happen before presenter.attach below, because both lateinit fields
        // throw if they are read while still unset.
        Injector.getActivityComponent(this).inject(this)

        setSupportActionBar(findViewById<View>(R.id.toolbar) as BrandAwareToolbar)
        displayCancel(findViewById<View>(R.id.toolbar) as BrandAwareToolbar)
        (findViewById<View>(R.id.toolbar) as BrandAwareToolbar).setTitle(R.string.write_a_note_title)
        (findViewById<View>(R.id.scroll_view) as NestedScrollView).elevateToolbarOnScroll(findViewById<View>(R.id.toolbar) as BrandAwareToolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, findViewById<View>(R.id.root_view) as ConstraintLayout)
        findViewById<NestedScrollView>(R.id.scroll_view).hideKeyboardOnScroll()

        // When the extra is missing the cast gives null, no entry matches, and the spinner stays
        // on position 0.
        val defaultMemberNoteType = intent.getSerializableExtra("extra_type") as MemberNoteType?
        val memberNoteTypes = MemberNoteType.values()
        var selectedSpinnerPosition = 0
        val adapterList = ArrayList<String>(memberNoteTypes.size)
        for (i in memberNoteTypes.indices) {
            // Types are matched by technicalValue. adapterList.size before the add equals i, so a
            // match on the third value selects position 2.
            if (defaultMemberNoteType != null && memberNoteTypes[i].technicalValue == defaultMemberNoteType.technicalValue) {
                selectedSpinnerPosition = adapterList.size
            }
            adapterList.add(getString(memberNoteTypes[i].nameResId))
        }

        val categoryAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, adapterList)
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (findViewById<View>(R.id.to_spinner) as Spinner).adapter = categoryAdapter
        (findViewById<View>(R.id.to_spinner) as Spinner).setSelection(selectedSpinnerPosition)

        // Shows the user's avatar and name and loads an existing note when one was passed
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        (findViewById<View>(R.id.toolbar) as BrandAwareToolbar).inflateMenu(R.menu.menu_compose)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the send item is handled here. Saving is left to the presenter, and every other
        // item goes to the base implementation.
        if (item.itemId == R.id.send) {
            presenter.saveNote()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tells the presenter the screen is paused, after the framework has handled it.
     */
    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * Tells the presenter the screen has resumed, after the framework has handled it.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * post delays focusing until the message field has been laid out. The soft input mode and the
     * toggle together ask for the keyboard to show.
     */
    override fun showKeyboard() {
        (findViewById<View>(R.id.message) as EditText).post {
            (findViewById<View>(R.id.message) as EditText).requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    companion object {

        /**
         * Intent key for the existing note's local id, which getLocalNoteId reads.
         */
        const val EXTRA_LOCAL_NOTE_ID = "extra_local_note_id"
    }
}
