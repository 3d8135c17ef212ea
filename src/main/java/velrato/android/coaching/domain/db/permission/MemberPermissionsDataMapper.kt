package velrato.android.coaching.domain.db.permission

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Data mapper of the member permission table.
 */
class MemberPermissionsDataMapper @Inject constructor() : DataMapper()
