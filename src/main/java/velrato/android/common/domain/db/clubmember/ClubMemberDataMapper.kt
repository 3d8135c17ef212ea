package velrato.android.common.domain.db.clubmember

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the ClubMember database operations, which callers run inside it.
 */
class ClubMemberDataMapper @Inject constructor() : DataMapper()
