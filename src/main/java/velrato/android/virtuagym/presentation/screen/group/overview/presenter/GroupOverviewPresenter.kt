/*
 * Loads the joined groups inside presenterScope and hands them to the View, which shows the
 * no-content state for an empty list; a tapped item becomes navigation by its id.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.presenter

import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository
import javax.inject.Inject

/**
 * The groups the user has joined: shows them (or the no-content state) and opens a tapped group.
 */
class GroupOverviewPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var repository: GroupOverviewItemRepository
    @Inject lateinit var navigator: Navigator

    /**
     * Must be set before loadGroups completes, since the result goes straight to it.
     */
    lateinit var view: View

    fun loadGroups() {
        presenterScope.launch {
            val groups = repository.findJoined()
            // An empty list never reaches showGroups.
            if (groups.isEmpty()) view.showNoContent() else view.showGroups(groups)
        }
    }

    fun onGroupClicked(item: GroupOverviewItem) = navigator.openGroupDetail(item.id)

    interface View {
        fun showGroups(groups: List<GroupOverviewItem>)
        fun showNoContent()
    }
}
