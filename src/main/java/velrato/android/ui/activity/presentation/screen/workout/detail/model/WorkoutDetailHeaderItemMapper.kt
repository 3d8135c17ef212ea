/*
 * Injectable holder of a ResourceRetriever and a DurationFormatter, both filled by field injection
 * after construction; it declares no methods.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever

import javax.inject.Inject

class WorkoutDetailHeaderItemMapper @Inject constructor() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var durationFormatter: DurationFormatter
}
