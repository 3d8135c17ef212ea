/*
 * Decides how a body metric gets logged. It offers a choice between manual logging and the scale
 * when the scale has a stored address and tracks that metric's type. Otherwise it runs the
 * caller's default action right away. performAction stores the metric and the callback in fields
 * so that runDefaultAction can use them later from the dialog's click handler.
 */
package velrato.android.virtuagym.presentation.widget.card.progress

import android.app.Activity
import android.app.AlertDialog
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.card.progress.view.ProgressCardBottomBarPresenter
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class FitnessProgressCardBottomBarPresenter @Inject constructor() : ProgressCardBottomBarPresenter() {

    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var activity: Activity

    /**
     * Each performAction call replaces this field and defaultAction, so only the latest pair is
     * used.
     */
    lateinit var bodyMetricDefinition: BodyMetricDefinition
    lateinit var defaultAction: ((BodyMetricDefinition) -> Unit)

    override fun performAction(
        bodyMetricDefinition: BodyMetricDefinition,
        defaultAction: ((BodyMetricDefinition) -> Unit)
    ) {
        this.bodyMetricDefinition = bodyMetricDefinition
        this.defaultAction = defaultAction

        val isTrackingTheGivenBodyMetricWithTheScale = neoHealthOnyx.trackingBodyMetricTypes.contains(bodyMetricDefinition.type)
        if (neoHealthOnyx.hasAddress() && isTrackingTheGivenBodyMetricWithTheScale) {
            val items = listOf(
                resourceRetriever.getString(R.string.log_manually),
                resourceRetriever.getString(R.string.log_with_scale)
            ).toTypedArray()

            AlertDialog.Builder(activity).run {
                setItems(items) { dialog, position ->
                    dialog.dismiss()
                    // Position 0 is the first item, manual logging, and any other position opens
                    // the scale flow.
                    if (position == 0) {
                        runDefaultAction();
                    } else {
                        navigator.navigateToLogWithScale();
                    }
                }
                // The dialog opens without waiting, so performAction returns before the user
                // chooses.
                show()
            }

        } else {
            runDefaultAction()
        }
    }

    /**
     * Fails if called before performAction, because the lateinit fields are still unset.
     */
    fun runDefaultAction() {
        defaultAction.invoke(bodyMetricDefinition)
    }
}
