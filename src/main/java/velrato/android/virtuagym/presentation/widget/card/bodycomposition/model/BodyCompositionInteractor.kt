/*
 * Loads the active user's latest body metrics and their definitions and turns them into list rows
 * and pie-chart slices for a body composition card. updateData fetches definitions while the
 * cached definitions list is empty, and it refreshes the metrics on every call. The metrics are
 * split into bodyMetrics, listMetrics and pieMetrics using the companion type lists. The getters
 * read only those fields: missing list types fall back to cached placeholder rows, and an empty
 * pie falls back to four fixed grey slices. Both add a tissue entry equal to 100 minus the tissue
 * percentages, floored at zero, so updateData should run before the getters.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.model

import android.graphics.Color
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class BodyCompositionInteractor @Inject constructor() {
    /**
     * Filled by fetchBodyMetricDefinitions; once non-empty, updateData skips refetching
     * definitions, and getMetricDescription reads display names from it.
     */
    var bodyMetricDefinitions: List<BodyMetricDefinition> = listOf()

    /**
     * Holds at most one latest metric per type in allMetricTypes; weight and body water are read
     * only from here.
     */
    var bodyMetrics: List<BodyMetric> = listOf()
    var pieMetrics: List<BodyMetric> = listOf()
    var listMetrics: List<BodyMetric> = listOf()

    @Inject lateinit var pieChartItemMapper: PieChartItemMapper
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var bodyCompositionListItemMapper: BodyCompositionListItemMapper
    @Inject lateinit var listItemFactory: BodyCompositionListItemFactory
    @Inject lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var bodyMetricRepository: BodyMetricRepository
    @Inject lateinit var definitionRepository: BodyMetricDefinitionRepository
    @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    /**
     * Filled with the placeholder slices on the first pie call and then reused; it is public and
     * mutable, so anything added to it also appears in the placeholder result.
     */
    val pieChartItems = ArrayList<PieChartItem>()
    /**
     * Keys are "fat", "muscle", "bonemass" and "bodywater", which differ from the metric types for
     * muscle and bone mass.
     */
    private val listItemCache = HashMap<String, BodyCompositionListItem>()

    /**
     * Runs on the IO dispatcher and always yields true, because both fetch paths return true.
     */
    suspend fun updateData(): Boolean = withContext(Dispatchers.IO) {
        if (bodyMetricDefinitions.isNotEmpty()) {
            fetchBodyMetrics()
        } else {
            fetchBodyMetricsAndDefinitions()
        }
    }

    suspend fun getListItemsForBodyMetrics(): List<BodyCompositionListItem> = withContext(Dispatchers.IO) {
        val items = ArrayList<BodyCompositionListItem>()

        // Holds the same order as listMetrics, so indexOf on a type gives its position in
        // listMetrics.
        val listBodyMetricTypes = ArrayList<String>()
        listMetrics.forEach { metric ->
            listBodyMetricTypes += metric.type
        }

        // Cache keys of the placeholder items, in the order of listMetricTypes
        val defaultItemOrder = listOf("fat", "muscle", "bonemass", "bodywater")
        val defaultItems = ArrayList<BodyCompositionListItem>()
        // The index into listMetricTypes also indexes defaultItemOrder, so both lists must keep
        // the same length and order. For example, if only fat and bodywater were fetched, their
        // mapped rows come first, then the muscle and bone mass placeholders.
        listMetricTypes.forEachIndexed { index, type ->
            if (type !in listBodyMetricTypes) {
                getOrCreateListItems()[defaultItemOrder[index]]?.let { item -> defaultItems.add(item) }
            } else {
                val bodyMetric = listMetrics[listBodyMetricTypes.indexOf(type)]
                // If the mapper returns null, this type gets no row at all, not even a
                // placeholder.
                bodyCompositionListItemMapper.fromBodyMetric(bodyMetric)?.let { listItem -> items.add(listItem) }
            }
        }

        items.addAll(defaultItems)
        val color = resourceRetriever.getColor(R.color.tissue)
        // A null result, from a tissue sum of 0 or a failure, leaves the tissue row out. Body
        // water in listMetrics is ignored by the tissue sum.
        createTissueListItem(listMetrics, color)?.let { item ->
            when {
                // With none of the three tissue types present, the computed item shows 100.0 %, so
                // it is replaced by a factory item that carries the same description.
                listBodyMetricTypes.contains("fat")
                        || listBodyMetricTypes.contains("muscle_perc")
                        || listBodyMetricTypes.contains("bonemass_percent") -> {
                    items.add(item)
                }
                else -> {
                    // Reset tissue item on list if new data is missing
                    items.add(listItemFactory.createItem("tissue", item.description, color))
                }
            }
        }

        items
    }

    // Returns pie chart items with prefilled default values if there is no data to show
    suspend fun getPieChartItemsForBodyMetrics(): List<PieChartItem> = withContext(Dispatchers.IO) {
        val pieItems: List<PieChartItem>
        // Refers to the field itself rather than a copy, so the placeholder slices are added only
        // once.
        val prefilledItems = pieChartItems
        if (prefilledItems.isEmpty()) {
            prefilledItems.add(PieChartItem(15f, Color.parseColor("#EEF0F1")))
            prefilledItems.add(PieChartItem(55f, Color.parseColor("#E9EAEB")))
            prefilledItems.add(PieChartItem(5f, Color.parseColor("#DCDDDE")))
            prefilledItems.add(PieChartItem(25f, Color.parseColor("#E7E8E9")))
        }
        pieItems = prefilledItems
        // Placeholders are returned only when no pie metrics exist; otherwise they are ignored.
        if (pieMetrics.isEmpty()) {
            return@withContext pieItems
        }

        val realPieItems: ArrayList<PieChartItem> = ArrayList(pieChartItemMapper.fromBodyMetrics(pieMetrics))
        // The tissue slice is the remainder of the mapped slice values; for example, slices of 20,
        // 45 and 5 leave 30.
        realPieItems.add(createTissuePieChartItem(realPieItems))

        realPieItems
    }

    private fun getOrCreateListItems(): Map<String, BodyCompositionListItem> {
        if (listItemCache.isEmpty()) {
            val fat = listItemFactory.createItem("fat", getMetricDescription("fat"), resourceRetriever.getColor(R.color.fat))
            val muscle = listItemFactory.createItem("muscle_perc", getMetricDescription("muscle_perc"), resourceRetriever.getColor(R.color.muscle))
            val boneMass = listItemFactory.createItem("bonemass_percent", getMetricDescription("bonemass_percent"), resourceRetriever.getColor(R.color.bonemass))
            val bodyWater = listItemFactory.createItem("bodywater", getMetricDescription("bodywater"), resourceRetriever.getColor(R.color.bodywater))
            listItemCache["fat"] = fat
            listItemCache["muscle"] = muscle
            listItemCache["bonemass"] = boneMass
            listItemCache["bodywater"] = bodyWater
        }

        return listItemCache
    }

    suspend fun getBodyMetrics(typeFilter: List<String>): List<BodyMetric> {
        // Makes one repository lookup per type; types with no stored metric are dropped, so the
        // result follows filter order and may be shorter than the filter.
        return typeFilter.mapNotNull { bodyMetricRepository.findLatestByTypeForUser(it, userDetails.activeUserId) }
    }

    suspend fun getBodyMetricDefinitions(typeFilter: List<String>): List<BodyMetricDefinition> {
        return typeFilter.mapNotNull { type -> definitionRepository.getDefinition(type) }
    }

    suspend fun getWeightText(): String {
        // Uses the formatted metric only when both the metric and the weight definition exist; the
        // definition is looked up again on each call.
        if (getWeightMetric() != null && definitionRepository.getDefinition("weight") != null) {
            return bodyMetricValueUnitFormatter.format(getWeightMetric()!!, definitionRepository.getDefinition("weight")!!)
        } else if (userDetails.hasCoachingFeatures()) {
            // Users with coaching features and no weight metric get a dash followed by their unit
            // name.
            return " - ${resourceRetriever.getString(userDetails.weightUnit.nameResId)}"
        } else {
            val weight: Weight = userDetails.weight
            // Throws ClassCastException if the user's weight is not a UserWeight.
            return "${weight.formatValue()} ${resourceRetriever.getString((weight as UserWeight).unit.nameResId)}"
        }
    }

    fun getWeightMetric(): BodyMetric? {
        return bodyMetrics.firstOrNull { it.type == "weight" }
    }

    /**
     * Sums only the fat, muscle and bone mass values after unit conversion. For example, 18.4, 40
     * and 4 leave 37.6, which is shown as "37.6 %" with the default locale's decimal separator.
     */
    suspend fun createTissueListItem(bodyMetrics: List<BodyMetric>, lineColor: Int): BodyCompositionListItem? {
        // Any failure while reading the values leaves the tissue item out
        try {
            val tissuePercentages = ArrayList<Float>()
            bodyMetrics.forEach { metric ->
                if (metric.type in listOf("fat", "muscle_perc", "bonemass_percent")) {
                    val percentage = bodyMetricUnitSystemConverter.getValue(metric)
                    tissuePercentages.add(percentage)
                }
            }

            val tissuePercentageSum = calculateTissuePercentage(tissuePercentages)

            if (tissuePercentageSum > 0) {
                return BodyCompositionListItem(
                    "tissue",
                    resourceRetriever.getString(R.string.body_composition_tissue),
                    String.format(Locale.getDefault(), "%.1f %s", tissuePercentageSum, "%"),
                    lineColor,
                    false
                )
            }

            // Reached when the tissue percentages add up to 100 or more.
            return null
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Subtracts each value from 100 and floors the result at zero. An empty list gives 100, and
     * values of 60 and 50 give -10, which becomes 0.
     */
    fun calculateTissuePercentage(tissuePercentages: List<Float>): Float {
        var calculatedTissue = 100f
        tissuePercentages.forEach { metric -> calculatedTissue -= metric }

        return if (calculatedTissue < 0) 0f else calculatedTissue
    }

    /**
     * The first matching definition wins; the result is an empty string when no definition
     * matches, for example before definitions are loaded.
     */
    fun getMetricDescription(type: String): String {
        for (element in bodyMetricDefinitions) {
            if (element != null && element.type == type) {
                return element.name
            }
        }

        return ""
    }

    /**
     * Returns 0 when no body water metric was fetched, so a missing value looks the same as a zero
     * reading.
     */
    suspend fun getLatestBodyWaterPercentage(): Float {
        bodyMetrics.find { metric -> metric.type == "bodywater" }?.let { bodyWaterMetric ->
            return bodyMetricUnitSystemConverter.getValue(bodyWaterMetric)
        }

        return 0f
    }

    suspend fun fetchBodyMetricDefinitions(): Boolean {
        bodyMetricDefinitions = getBodyMetricDefinitions(allMetricTypes)
        return true
    }

    suspend fun fetchBodyMetrics(): Boolean {
        // Makes one lookup per type in allMetricTypes.
        val allBodyMetrics = getBodyMetrics(allMetricTypes)
        val pieBodyMetrics = ArrayList<BodyMetric>()
        val listBodyMetrics = ArrayList<BodyMetric>()
        val allMetrics = ArrayList<BodyMetric>()
        // A metric can go into both the list and pie groups, and every fetched metric goes into
        // allMetrics.
        allBodyMetrics.forEach { metric ->
            if (metric.type in listMetricTypes) listBodyMetrics += metric
            if (metric.type in pieMetricTypes) pieBodyMetrics += metric
            allMetrics += metric
        }

        // The fields are assigned only after all lookups finish, so an exception from the
        // repository leaves the previous values in place.
        bodyMetrics = allMetrics
        listMetrics = listBodyMetrics
        pieMetrics = pieBodyMetrics

        return true
    }

    suspend fun fetchBodyMetricsAndDefinitions(): Boolean {
        // Definitions are fetched before metrics.
        fetchBodyMetricDefinitions()
        fetchBodyMetrics()
        return true
    }

    /**
     * The slice value is 100 minus the sum of the given slice values, floored at zero.
     */
    private fun createTissuePieChartItem(pieChartItems: List<PieChartItem>): PieChartItem {
        val pieItems = ArrayList<Float>()
        pieChartItems.forEach { item -> pieItems.add(item.value) }

        return PieChartItem(
            resourceRetriever.getString(R.string.body_composition_tissue),
            calculateTissuePercentage(pieItems),
            resourceRetriever.getColor(R.color.tissue)
        )
    }

    companion object {
        val allMetricTypes = listOf(
            "weight",
            "fat",
            "muscle_perc",
            "bonemass_percent",
            "bodywater"
        )

        /**
         * Lists the pie types, which are a subset of the list types; body water appears in the
         * list but never as a pie slice.
         */
        val pieMetricTypes = listOf(
            "fat", "muscle_perc", "bonemass_percent"
        )

        val listMetricTypes = listOf(
            "fat", "muscle_perc", "bonemass_percent", "bodywater"
        )
    }
}
