package velrato.android.coaching.domain.db.permission

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Data mapper of the member permissions kept in the preferences ("member.permissions").
 */
class MemberPermissionPrefsDataMapper @Inject constructor() : DataMapper()
