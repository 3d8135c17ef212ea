/*
 * Gives user-list screens an injectable bus for user-item click events. The events are carried by
 * one PublishSubject held in the companion object.
 */
package velrato.android.virtuagym.presentation.screen.userlist

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

class UserListBus @Inject constructor() : RxBus() {

    companion object {
        /**
         * Being in the companion object, this subject is shared by every UserListBus instance, so
         * anything pushed here reaches subscribers made through any instance.
         */
        @JvmField
        val userListItemClicked = PublishSubject.create<UserListItem>()
    }

    fun subscribeToUserListItemClicks(action: Action1<UserListItem>): Subscription {
        return subscribe(userListItemClicked, action)
    }
}
