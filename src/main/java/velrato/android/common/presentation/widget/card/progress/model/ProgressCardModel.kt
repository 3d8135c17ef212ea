/*
 * Holds the injected collaborators used to build a progress card's data: a body metric definition,
 * the selected time frame, and the Result that the fetchData extension fills.
 * fetchBodyMetricDefinition always returns a definition, falling back to a built-in weight one
 * when the lookup yields nothing. generateTimeframesForType relies on the selector being stateful:
 * it first generates the frames and only then reads selectedTimeFrame, so the call order matters.
 */
package velrato.android.common.presentation.widget.card.progress.model

import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.common.R
import velrato.android.logging.Logger
import javax.inject.Inject

public class ProgressCardModel @Inject constructor() {
    /**
     * All dependencies are field-injected and lateinit, so none may be used before the injector
     * has filled them.
     */
    @Inject
    lateinit var bodyMetricMapper: BodyMetricMapper

    @Inject
    lateinit var definitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    public suspend fun fetchBodyMetricDefinition(bodyMetricIdentifier: String?): BodyMetricDefinition {
        var selectedDefinition = definitionRepository.findByType(bodyMetricIdentifier)
        // When the repository finds nothing, the identifier is logged and replaced by a weight
        // definition in kilograms and pounds, so callers never get null.
        if (selectedDefinition == null) {
            Logger.logMessage("Invalid selected bodymetric type : " + bodyMetricIdentifier)
            // Fall back to a weight definition
            selectedDefinition = BodyMetricDefinition(
                "weight",
                resourceRetriever.getString(R.string.weight),
                BodyMetricDefinition.UnitType.WEIGHT,
                WeightUnit.KG.initial,
                WeightUnit.LBS.initial,
                100,
                800,
                Increment.tenths(),
                false,
                false
            )
        }
        return selectedDefinition
    }

    public suspend fun generateTimeframesForType(selectedDefinition: BodyMetricDefinition): TimeFrame {
        // Fills the selector's state; the read of selectedTimeFrame below depends on this step.
        timeFrameSelector.generateTimeframesForType(selectedDefinition)

        return timeFrameSelector.selectedTimeFrame
    }

    /**
     * Bundles one fetch; delta is null when fewer than two metrics were found in the time frame.
     */
    public class Result(
        public val selectedBodyMetricDefinition: BodyMetricDefinition,
        public val bodyMetrics: List<BodyMetric>,
        public val graphEntries: GraphDayEntries,
        public val delta: Float?,
        public val selectedTimeFrame: TimeFrame
    )
}
