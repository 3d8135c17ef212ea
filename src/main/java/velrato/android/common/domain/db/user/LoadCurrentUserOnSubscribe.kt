/*
 * Emits the current user through an RxJava Single. When the stored user id is above 1, the user is
 * loaded through the repository's mapper; ids of 0 or 1 emit null.
 */
package velrato.android.common.domain.db.user

import velrato.android.common.VelratoAppBase
import rx.Single
import rx.SingleSubscriber

class LoadCurrentUserOnSubscribe(val repository: UserRepository) : Single.OnSubscribe<Any?> {

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        val userId = VelratoAppBase.prefs.userId
        if (userId > 1) {
            singleSubscriber.onSuccess(repository.mapper.loadCurrentUser())
        } else {
            singleSubscriber.onSuccess(null)
        }
    }

}
