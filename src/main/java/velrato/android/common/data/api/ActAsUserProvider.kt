/*
 * Reads a developer override from app preferences: whether requests act as another user, and that
 * user's id.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.networking.api.auth.IActAsUserProvider
import javax.inject.Inject

class ActAsUserProvider @Inject constructor() : IActAsUserProvider {
    /**
     * Returns 0 when no id is stored.
     */
    override val userId: Long get() =
        VelratoAppBase.prefs.getLong("dev.act_as_user_id", 0)

    override val isActAsUserEnabled: Boolean get() =
        VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)
}
