package velrato.android.common.domain.db.navigationitem

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the NavigationItem database operations, which callers run inside it.
 */
class NavigationItemDataMapper @Inject constructor() : DataMapper()
