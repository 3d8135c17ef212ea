/*
 * Drives the activity history screen. It reads the definition id from the view and fetches the
 * data through the interactor on a background dispatcher. Back in the calling coroutine's context,
 * it hands the graph, the list and the definition to the view in that order. The view must be
 * assigned before loadList runs, or the lateinit read throws.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.presenter

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ActivityHistoryPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var retrieveInteractor: ActivityHistoryRetrieveInteractor

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View

    /**
     * Read-only alias of the injected field, so reading it before injection throws the same
     * lateinit error.
     */
    val analyticsInteractor: FirebaseAnalyticsInteractor
        get() = firebaseAnalyticsInteractor

    lateinit var lifecycleProvider: Lifecycle

    suspend fun loadList() {
        val definitionId = view.getDefinitionId()
        // Only the fetch runs on Dispatchers.Default. The view calls below run after withContext
        // returns, on the context loadList was called from.
        val result = withContext(Dispatchers.Default) {
            retrieveInteractor.getListItems(definitionId)
        }

        view.showGraph(result.definition, result.graphItems)
        view.showList(result.definition, result.listItems)
        view.showDefinition(result.definition)
    }

    /**
     * Each show method receives the definition as well, so the view can format items by activity
     * type.
     */
    interface View {
        fun getDefinitionId(): Long

        fun showList(definition: ActivityDefinition, listItems: List<ActivityHistoryListItem>)
        fun showDefinition(definition: ActivityDefinition)
        fun showGraph(definition: ActivityDefinition, graphItems: List<ActivityHistoryGraphItem>)
    }
}
