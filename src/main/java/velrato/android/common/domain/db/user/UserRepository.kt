package velrato.android.common.domain.db.user

import rx.Single
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import javax.inject.Inject

/**
 * The logged-in user as stored locally (in preferences, through UserMapper).
 */
class UserRepository @Inject constructor() {

    @Inject lateinit var mapper: UserMapper

    /** The stored user, or null when nobody is logged in. */
    @Suppress("UNCHECKED_CAST")
    fun find(): Single<User?> = Single.create(LoadCurrentUserOnSubscribe(this)) as Single<User?>
}
