package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view

import android.app.Activity
import velrato.android.common.presentation.progress.detail.view.BodyMetricDialogFactory
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import javax.inject.Inject

/**
 * Body metric dialogs for users with a NeoHealth Onyx scale: the pickers are built on the screen's
 * activity rather than on the plain context.
 */
class NeoHealthBodyMetricDialogFactory @Inject constructor() : BodyMetricDialogFactory() {

    @Inject
    lateinit var activity: Activity

    override fun createUnitPickerDialog(): UnitPickerDialog {
        return NeoHealthOnyxUnitPickerDialog(activity)
    }
}
