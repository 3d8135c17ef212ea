/*
 * Builds the app's custom and AlertDialog-based dialogs, all bound to one injected Activity. Every
 * create method uses that activity as the dialog's context and returns the dialog unshown, so
 * showing it is up to the caller. Date and loading dialogs are tinted with the injected accent
 * colour. Each prompt dialog gets a default listener in which cancel cancels and ok dismisses. The
 * lateinit fields must be injected before any create method runs.
 */
package velrato.android.common.presentation.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog

import javax.inject.Inject

/**
 * A factory which is responsible for creating custom dialogs within the bounds of a given activity.
 */
class DialogFactory @Inject constructor() {

    /**
     * Context for every dialog and source for string lookups; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var activity: Activity
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var velocityUnit : VelocityUnit
    @Inject lateinit var distanceUnit: DistanceUnit

    fun createDatePickerDialog(): DatePickerDialog {
        val dialog = DatePickerDialog(activity)
        // The accent colour is read once, when the dialog is created.
        dialog.tintColor = accentColor.getColor()
        return dialog
    }

    fun createLoadingDialog(message: String): LoadingDialog {
        val dialog = LoadingDialog(activity, message)
        dialog.tintColor = accentColor.getColor()
        // Not cancelable, so the back key and outside touches do not close it; the caller must
        // dismiss it.
        dialog.setCancelable(false)
        return dialog
    }

    fun createMessageDialogFromResource(messageId: Int): MessageDialog {
        // The string resource is resolved here, so an unknown id throws
        // Resources.NotFoundException at creation rather than when the dialog is shown.
        val message = activity.getString(messageId)
        return MessageDialog(activity, null, message)
    }

    fun createMessageDialogWithIcon(iconId: Int?, messageId: Int): MessageDialog {
        // Unlike the other message builders, this one passes the message id on unresolved,
        // together with the icon id.
        return MessageDialog(activity, iconId, messageId)
    }

    fun createMessageDialog(message: String): MessageDialog {
        return MessageDialog(activity, null, message)
    }

    fun createMessageDialogWithTitle(title: String?, message: String): MessageDialog {
        return MessageDialog(activity, title, message)
    }

    /** Same as createOptionsDialog without a title. */
    fun createListDialog(options: List<String>, listener: DialogInterface.OnClickListener, title: String? = null): AlertDialog =
        createOptionsDialog(options, listener, title)

    /**
     * Identical to createListDialog; both only forward to createOptionsDialog.
     */
    fun createSelectionDialog(options: List<String>, listener: DialogInterface.OnClickListener, title: String? = null): AlertDialog =
        createOptionsDialog(options, listener, title)

    /**
     * Copies options into an array in order, so the which index the listener receives is the
     * position in options; for example, tapping the second of ["Km", "Mi"] passes 1. A null title
     * leaves the title unset, and an empty list gives a dialog with no rows.
     */
    fun createOptionsDialog(options: List<String>, listener: DialogInterface.OnClickListener, title: String? = null): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val items: Array<String?> = arrayOfNulls(options.size)
        for (i in options.indices) {
            items[i] = options[i]
        }
        if (title != null) {
            builder.setTitle(title)
        }
        builder.setItems(items, listener)
        return builder.create()
    }

    fun createPromptDialog(titleId: Int, messageId: Int): PromptDialog {
        val dialog = PromptDialog(activity, titleId, messageId)
        // Default listener: cancel goes through Dialog.cancel, so any cancel listener also fires,
        // while ok only dismisses. Callers may replace it through the open listener property. The
        // dialog parameter shadows the local val and is the dialog that OkCancelDialog passes on a
        // click.
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOk(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        return dialog
    }

    /**
     * iconId is passed on to the dialog; a null icon builds it without one.
     */
    fun createPromptDialogWithIcon(iconId: Int?, titleId: Int, messageId: Int): PromptDialog {
        // Same default listener as createPromptDialog.
        val dialog = PromptDialog(activity, iconId, titleId, messageId)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOk(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        return dialog
    }

    fun createPromptDialogWithMessage(message: String): PromptDialog {
        // Same default listener, with the message given as text rather than a resource id.
        val dialog = PromptDialog(activity, message)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOk(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        return dialog
    }

    fun createPromptDialogWithIconAndMessage(iconId: Int?, message: String, positiveText: Int): PromptDialog {
        // positiveText is an Int handed to the dialog unresolved; the message is already text
        // here.
        val dialog = PromptDialog(activity, iconId, message, positiveText)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOk(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        return dialog
    }

    /** Prompt with an optional icon, a message resource and a custom ok button label. */
    fun createPromptDialog(iconId: Int?, messageId: Int, positiveText: Int): PromptDialog =
        createPromptDialogWithIconAndMessage(iconId, activity.getString(messageId), positiveText)

    fun createUnitPickerDialog(): UnitPickerDialog {
        // No tint or listener is applied; the dialog receives only the activity.
        return UnitPickerDialog(activity)
    }
}
