/*
 * Builds a progress card Result by resolving the definition, generating its time frame, loading
 * the active user's metrics of that type within it, mapping them to graph entries and computing
 * the change from the first to the last entry.
 */
package velrato.android.common.presentation.widget.card.progress.model

public suspend fun ProgressCardModel.fetchData(bodyMetricTypeId: String?): ProgressCardModel.Result {
    val selectedDefinition = fetchBodyMetricDefinition(bodyMetricTypeId)

    val timeFrame = generateTimeframesForType(selectedDefinition)

    val bodyMetricList = bodyMetricRepository.getByTypeWithinTimeFrame(
        selectedDefinition.type,
        timeFrame,
        userDetails.activeUserId
    )

    val graphEntries = bodyMetricMapper.buildGraphEntries(bodyMetricList, selectedDefinition)

    var delta: Float? = null

    val entriesCount = bodyMetricList.size
    // With zero or one entry there is nothing to compare and delta stays null; e.g. a first value
    // of 80.0 and a last of 78.5 give -1.5.
    if (entriesCount >= 2) {
        val firstEntry = bodyMetricList.first()
        val lastEntry = bodyMetricList.last()

        // Convert both entries to the user's current unit system before comparing them.
        val convertedFirstEntry =
            bodyMetricUnitSystemConverter.convertValue(firstEntry, selectedDefinition)
        val convertedLastEntry =
            bodyMetricUnitSystemConverter.convertValue(lastEntry, selectedDefinition)

        delta = convertedLastEntry - convertedFirstEntry
    }

    return ProgressCardModel.Result(
        selectedBodyMetricDefinition = selectedDefinition,
        bodyMetrics = bodyMetricList,
        graphEntries = graphEntries,
        delta = delta,
        selectedTimeFrame = timeFrame
    )
}
