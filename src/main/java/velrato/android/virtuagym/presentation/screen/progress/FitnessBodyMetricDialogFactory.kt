package velrato.android.virtuagym.presentation.screen.progress

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.progress.detail.view.BodyMetricDialogFactory
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.NeoHealthBodyMetricDialogFactory
import javax.inject.Inject

/**
 * The app's body metric dialogs: those of the NeoHealth factory while an Onyx scale is connected
 * (and Bluetooth LE is available), otherwise the common ones.
 */
class FitnessBodyMetricDialogFactory @Inject constructor() : BodyMetricDialogFactory() {

    @Inject lateinit var neoHealthBodyMetricDialogFactory: NeoHealthBodyMetricDialogFactory
    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    override fun createDialog(definition: BodyMetricDefinition): ValueFloatDialog {
        return if (neoHealthOnyx.isEnabled) neoHealthBodyMetricDialogFactory.createDialog(definition) else super.createDialog(definition)
    }
}
