package velrato.android.common.domain.db.clubsubscribedcontent

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the ClubSubscribedContent database operations, which callers run inside it.
 */
class ClubSubscribedContentDataMapper @Inject constructor() : DataMapper()
