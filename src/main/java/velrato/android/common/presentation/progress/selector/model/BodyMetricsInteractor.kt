/*
 * Builds the rows for a body metric selector and filters search hits against the rows already on
 * screen. getAll loads every definition from the repository and passes it to mapToListItems, which
 * places tracked metrics under one header and all others under a second one. The tracked set and
 * its order come from VelratoAppBase.prefs. The search method instead reads selection from the
 * current rows.
 */
package velrato.android.common.presentation.progress.selector.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class BodyMetricsInteractor @Inject constructor() {

    /**
     * Field-injected, so it must be set before any method is called.
     */
    @Inject lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    suspend fun getAll() : List<ListItem> {
        return bodyMetricDefinitionRepository.getAll().mapToListItems()
    }

    suspend fun getAllBodyMetrics(): List<ListItem> = getAll()

    /**
     * Runs on Dispatchers.Default. Each hit whose type is already selected in listItems is
     * dropped, so a picked metric does not appear twice. Every other hit comes back as a new
     * unselected row.
     */
    suspend fun getAllBodyMetricsForSearchQuery(searchQuery: String, listItems: List<ListItem>) : List<BodyMetricsListItem> {
        return withContext(Dispatchers.Default) {
            val searchResults = bodyMetricDefinitionRepository.findAllBySearchQuery(searchQuery)

            val intersection = mutableListOf<BodyMetricsListItem>()
            val selectedItems = mutableListOf<String>()

            // View type 1 marks a body metric row
            listItems.forEach {
                if (it.viewType == 1 && (it as BodyMetricsListItem).isSelected) {
                    selectedItems.add(it.bodyMetrics.type)
                }
            }

            searchResults.forEach {
                if (!selectedItems.contains(it.type)) {
                    intersection.add(BodyMetricsListItem(it, false))
                }
            }

            intersection
        }
    }

    suspend fun List<BodyMetricDefinition>.mapToListItems() : List<ListItem> {
        val start = System.currentTimeMillis()
        val selectedBodyMetrics = mutableListOf<BodyMetricsListItem>()
        val unselectedBodyMetrics = mutableListOf<BodyMetricsListItem>()
        val trackedBodyMetricTypes = VelratoAppBase.prefs.trackedBodyMetricTypes

        for (bodyMetrics in this) {
            if (trackedBodyMetricTypes.contains(bodyMetrics.type)) {
                selectedBodyMetrics.add(BodyMetricsListItem(bodyMetrics, true))
            } else {
                unselectedBodyMetrics.add(BodyMetricsListItem(bodyMetrics, false))
            }
        }

        // Maps each tracked type to its position so selected rows follow the prefs order. For
        // example, with tracked [b, a] and definitions a, b and c, the output is header 0, b, a,
        // header 2, c.
        val preferenceOrder = trackedBodyMetricTypes.mapIndexed { index, s -> s to index }.toMap()
        val sortedSelectedList = selectedBodyMetrics.sortedBy { preferenceOrder[it.bodyMetrics.type] }
        // Untracked rows sort by the definition's own order field.
        val sortedUnselectedList = unselectedBodyMetrics.sortedBy { it.bodyMetrics.order }

        val output = mutableListOf<ListItem>()
        // Header above the selected metrics
        output.add(BodyMetricsDecorationItem(0))
        output.addAll(sortedSelectedList)
        // Header above the unselected metrics
        output.add(BodyMetricsDecorationItem(2))
        output.addAll(sortedUnselectedList)

        Logger.d("Mapping time progress : ${(System.currentTimeMillis() - start)}ms")
        return output
    }
}
