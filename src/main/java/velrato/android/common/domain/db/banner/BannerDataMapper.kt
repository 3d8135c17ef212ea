package velrato.android.common.domain.db.banner

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the Banner database operations, which callers run inside it.
 */
class BannerDataMapper @Inject constructor() : DataMapper()
