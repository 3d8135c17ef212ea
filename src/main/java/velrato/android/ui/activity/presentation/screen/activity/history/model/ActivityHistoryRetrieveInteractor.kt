/*
 * Loads one activity definition and its history items, then builds two views of the same items:
 * graph entries and list entries. Graph entries are in reversed order and are cardio or strength
 * entries depending on the definition. List entries keep the repository order. The two
 * repositories are injected into fields, so injection must finish before getListItems runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import kotlinx.coroutines.rx1.await
import javax.inject.Inject

class ActivityHistoryRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var definitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var activityHistoryRepository: ActivityHistoryRepository

    suspend fun getListItems(definitionId: Long): Result {
        // await suspends until the Rx1 observable emits. The !! throws if no definition arrives
        // for the id, so no Result is built.
        val definition = definitionRepository.selectOne(definitionId).await()!!
        val items = activityHistoryRepository.getItems(definitionId)

        // The graph shows the items in reverse order
        val graphItems = if (definition.isTypeCardio) {
            // reversed() returns a new list and leaves items untouched, so the list stays in
            // repository order. For example, items [A, B, C] give the graph [C, B, A] and the list
            // [A, B, C].
            items.reversed().map { ActivityHistoryGraphItemCardio(it) }
        } else {
            items.reversed().map { ActivityHistoryGraphItemStrength(it) }
        }

        val listItems = items.map { ActivityHistoryListItem(it) }

        return Result(
            definition,
            graphItems,
            listItems
        )
    }

    /**
     * The definition is carried along so callers can render both lists without another lookup.
     */
    class Result(val definition: ActivityDefinition, val graphItems: List<ActivityHistoryGraphItem>, val listItems: List<ActivityHistoryListItem>)
}
