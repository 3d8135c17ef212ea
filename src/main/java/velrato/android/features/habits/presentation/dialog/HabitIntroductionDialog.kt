package velrato.android.features.habits.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.presentation.dialog.RoundedCornerDialogFragment
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.habits.R
import velrato.android.features.habits.injection.InjectorHabits

class HabitIntroductionDialog(
    val okClickedListener: OkDialog.OkClickedListener,
) : RoundedCornerDialogFragment() {

    /**
     * Used by the system to recreate a shown dialog (rotation, process restore): OK dismisses it.
     * The home screen removes the fragments it restores, and My plan shows the introduction again,
     * with its own listener, while no habit is set up.
     */
    constructor() : this(OkDialog.dismissOnOk)

    private var okReported = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_habit_introduction, container, false)
    }

    /**
     * Any dismissal, whether by the button, back press or an outside tap, reports OK, unless the
     * button has already reported it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // this.dialog is passed rather than the parameter, matching the button handler.
        if (!okReported) okClickedListener.onOkClicked(this.dialog)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // The button does not dismiss the dialog itself; closing it is left to the listener.
        view.findViewById<BrandAwareFlatButton>(R.id.ok_button).setOnClickListener {
            okReported = true
            okClickedListener.onOkClicked(dialog)
        }

        addBlurringView(view.findViewById<ConstraintLayout>(R.id.habit_dialog), 90)

        InjectorHabits.getFeaturesComponent(view).injectIntroductionDialog(this)

        super.onViewCreated(view, savedInstanceState)
    }
}
