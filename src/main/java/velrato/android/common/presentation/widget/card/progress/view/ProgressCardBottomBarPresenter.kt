/*
 * Runs the bottom bar action for a body metric definition, by default just calling the given
 * fallback action.
 */
package velrato.android.common.presentation.widget.card.progress.view

import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import javax.inject.Inject

open class ProgressCardBottomBarPresenter @Inject constructor() {

    /**
     * Open, so a subclass can replace the default action.
     */
    open fun performAction(bodyMetricDefinition: BodyMetricDefinition, defaultAction: ((bodyMetricDefinition: BodyMetricDefinition) -> Unit)) {
        defaultAction(bodyMetricDefinition)
    }
}
