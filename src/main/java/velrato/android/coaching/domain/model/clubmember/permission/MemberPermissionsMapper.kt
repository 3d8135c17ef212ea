package velrato.android.coaching.domain.model.clubmember.permission

import velrato.android.common.data.Mapper
import javax.inject.Inject

/**
 * Mapper scope of the member permissions download (each permission key of the json model becomes
 * one MemberPermission of the member in the club).
 */
class MemberPermissionsMapper @Inject constructor() : Mapper()
