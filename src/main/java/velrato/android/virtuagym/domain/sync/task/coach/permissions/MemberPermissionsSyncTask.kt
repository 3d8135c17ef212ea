/*
 * Downloads the current member's permissions for the primary club and stores only their keys as a
 * string set under "member.permissions" in the app preferences. sync wraps the suspending download
 * in a blocking call inside an RxJava Single, logs completion and emits 0.
 */
package velrato.android.virtuagym.domain.sync.task.coach.permissions

import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import javax.inject.Inject

class MemberPermissionsSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var requester: MemberPermissionsRequester
    @Inject lateinit var dataMapper: MemberPermissionPrefsDataMapper

    suspend fun downloadMemberPermissions() {
        val prefs = VelratoAppBase.prefs
        val clubId = prefs.primaryClub
        // A missing member id is read as 0L and still passed to the requester.
        val memberId = prefs.preferences.getLong("member.member_id", 0L)

        // A failed request keeps the stored set.
        val permissions = requester.getForMemberInClub(clubId, memberId) ?: return

        // Only the permission keys are stored in the preferences
        val permissionKeys = permissions.map { it.key }.toSet()

        prefs.preferences.edit()
            .putStringSet("member.permissions", permissionKeys)
            .apply()
    }

    /**
     * The subscribing thread blocks until the download finishes; the download is not wrapped in a
     * try, so an exception skips the log line and onSuccess.
     */
    override fun sync(): Single<Number> = Single.create {
        runBlocking { downloadMemberPermissions() }
        Logger.d("member permissions sync task finished")
        it.onSuccess(0L)
    }
}
