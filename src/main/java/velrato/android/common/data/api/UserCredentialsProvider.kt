package velrato.android.common.data.api

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.networking.api.auth.UserCredentials
import javax.inject.Inject

/**
 * The signed-in user's stored email and password, for basic auth and for logging in again.
 */
class UserCredentialsProvider @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var context: Context

    fun getUserCredentials(): UserCredentials =
        UserCredentials(VelratoAppBase.prefs.email, VelratoAppBase.prefs.password)
}
