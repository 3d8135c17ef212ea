/*
 * After each edit of the note, scrolls to the note's bottom if its line count changed, then passes
 * the text's length to the activity and the text to the presenter.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import velrato.virtuagym.client.android.R

internal class PersonalNoteTextWatcher(private val activity: ActivityEditorActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return

        // The field's tag holds the line count from the previous edit. A missing or non-Int tag
        // counts as 0, and lines() always yields at least one line, so with no tag the first edit
        // always scrolls.
        val oldLineCount = activity.findViewById<EditText>(R.id.note_text).tag as? Int ?: 0
        val newLineCount = editable.lines().size

        if (oldLineCount != newLineCount) {
            activity.scrollToNoteBottom()
        }

        activity.findViewById<EditText>(R.id.note_text).tag = newLineCount

        val noteField = editable.toString()
        activity.updateNoteCharacterCount(noteField.length)
        activity.presenter.setNoteFieldValue(noteField)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
}
