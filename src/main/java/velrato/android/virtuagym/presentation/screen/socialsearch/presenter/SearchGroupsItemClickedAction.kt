/*
 * Handles a tap on a group result. In select mode the group is turned into JSON with Gson and
 * returned to the view with option 602. Otherwise the group's detail screen opens.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.presenter

import com.google.gson.Gson

import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model.SearchGroupsItem

import rx.functions.Action1

class SearchGroupsItemClickedAction<T>(
    private val presenter: SocialSearchPresenter,
) : Action1<Any> {
    override fun call(t: Any) {
        // Throws ClassCastException if the bus emits anything other than a SearchGroupsItem.
        val groupItem = t as SearchGroupsItem

        if (presenter.view.isSelectMode()) {
            val gson = Gson()
            val jsonUserCompact = gson.toJson(groupItem)
            presenter.view.returnItemJson(jsonUserCompact, 602)
        } else {
            (presenter.navigator).openGroupDetail(groupItem.id)
        }
    }
}
