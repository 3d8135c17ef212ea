/*
 * Handles a tap on a user result. In select mode the item is turned into JSON with Gson and
 * returned to the view with option 601. Otherwise the user's profile opens.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.presenter

import com.google.gson.Gson

import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem

import rx.functions.Action1

class SearchUsersItemClickedAction<T>(
        private val presenter: SocialSearchPresenter
) : Action1<Any> {

    override fun call(t: Any) {
        // Throws ClassCastException if the bus emits anything other than a UserListItem.
        val userListItem = t as UserListItem

        if (presenter.view.isSelectMode()) {
            val gson = Gson()
            val jsonUserCompact = gson.toJson(userListItem)
            presenter.view.returnItemJson(jsonUserCompact, 601)
        } else {
            presenter.navigator.navigateToUserProfile(userListItem.id)
        }
    }

}
