/*
 * Records a clicked search result as a recent search before acting on it by its type's ordinal: it
 * opens a schedule filtered to that activity, opens a video gated by pro status, or hands off to
 * one of three other handlers; any other ordinal does nothing.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter

import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem

suspend fun ExploreSearchPresenter.searchResultItemClicked(item: ExploreSearchListResultItem) {
    recentSearchInteractor.addOrUpdate(item)

    // The result is handled by the position of its type in the item type enum
    when (item.itemType.ordinal) {
        0 -> {
            val filter = ScheduleFilterModel().apply {
                // The remoteId must be set here, since the non-null assertion throws on null.
                activityIds = listOf(item.remoteId!!)
            }
            navigator.openSchedule(filter)
        }
        1 -> {
            // Non-pro videos open for anyone; pro videos open only for pro users, while others get
            // the upgrade prompt.
            if (!item.isPro || userDetails.isProUser()) {
                navigator.videoOnDemandNavigator.openVideo(item.remoteId!!)
            } else {
                view.showUpgradeToPro()
            }
        }
        2 -> {
            showResultType2(item)
        }
        3 -> {
            showResultType3(item)
        }
        4 -> {
            showResultType4(item)
        }
    }
}
