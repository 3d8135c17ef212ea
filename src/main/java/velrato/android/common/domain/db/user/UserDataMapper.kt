package velrato.android.common.domain.db.user

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the User database operations, which callers run inside it.
 */
class UserDataMapper @Inject constructor() : DataMapper()
