/*
 * Runs DeleteAllMemberPermissions and then drops the "member.permissions" string set from shared
 * preferences, which MemberPermissionsRepository reads for its permission checks.
 */
package velrato.android.coaching.domain.db.permission

import velrato.android.coaching.domain.db.permission.operation.DeleteAllMemberPermissions
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

class MemberPermissionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var dataMapper: MemberPermissionsDataMapper

    override suspend fun clean() {
        DeleteAllMemberPermissions().execute()
        // apply() writes the removal asynchronously.
        VelratoAppBase.prefs.preferences.edit().remove("member.permissions").apply()
    }
}
