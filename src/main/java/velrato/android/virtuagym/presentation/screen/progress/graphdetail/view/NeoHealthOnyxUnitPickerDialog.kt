package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view

import android.content.Context
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog

/**
 * Unit picker that NeoHealthBodyMetricDialogFactory builds on the progress screen's activity for NeoHealth Onyx users.
 */
class NeoHealthOnyxUnitPickerDialog(context: Context) : UnitPickerDialog(context)
