/*
 * Shows a rounded-corner fragment dialog whose single "get started" button confirms, and reports
 * the outcome to an OkCancelDialog.Listener. show replaces any fragment already under the
 * "proConfirmationDialog" tag within one transaction and adds the change to the back stack. Any
 * exception while showing is caught and ignored, so the caller gets no signal that nothing
 * appeared. A tap on the button calls onOk and dismisses the dialog, while a cancel calls
 * onCancel; both pass the fragment's underlying Dialog, which may be null.
 */
package velrato.android.common.presentation.widget.dialog.confirmationpro

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import velrato.android.common.presentation.dialog.RoundedCornerDialogFragment
import velrato.android.common.presentation.widget.button.GradientButton
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.R

class ConfirmationProDialog(
    val listener: OkCancelDialog.Listener
) : RoundedCornerDialogFragment() {
    fun show(fragmentActivity: FragmentActivity) {
        try {
            val fragmentManager = fragmentActivity.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            val prev = fragmentManager.findFragmentByTag("proConfirmationDialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            super.show(ft, "proConfirmationDialog")
        } catch (err: Exception) {

        }
    }

    /**
     * The listener is told first, then the default cancel handling runs.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        listener.onCancel(dialog)
        super.onCancel(dialogInterface)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.dialog_confirmation_pro,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<GradientButton>(R.id.get_started_button)
            .setOnClickListener {
                listener.onOk(dialog)
                dismiss()
            }

        // Rounding is applied to the layout's custom_dialog container before the base view setup
        // runs.
        applyRoundedCorners(requireView().findViewById<ConstraintLayout>(R.id.custom_dialog), 90)

        super.onViewCreated(view, savedInstanceState)
    }
}
