/*
 * Stores blocked user IDs as a string set in shared preferences and hands out a fresh mutable copy
 * on every read. Nothing is saved until editBlockedUsers writes the set back. A cached count lets
 * callers notice when the size changes.
 */
package velrato.android.virtuagym.domain.reporting

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

class BlockUserInteractor @Inject constructor() {
    var cachedBlockedUserCount: Int = blockedUserIds.size

    val blockedUserIds: MutableSet<String>
        get() = VelratoAppBase.prefs.sharedPreferences.getStringSet("abuse.blocked_user_ids", setOf())!!.toMutableSet()

    /**
     * Also resets the cached count, so a repeat call returns false until the size changes again.
     */
    fun blockedUsersChanged(): Boolean {
        val blockedUserSize = blockedUserIds.size
        val isSizeDifferent = cachedBlockedUserCount != blockedUserSize
        cachedBlockedUserCount = blockedUserSize

        return isSizeDifferent
    }

    fun isUserBlocked(userId: Int): Boolean {
        return blockedUserIds.contains(userId.toString())
    }

    fun editBlockedUsers(block: (MutableSet<String>) -> Unit) {
        val blockedIds = blockedUserIds
        block(blockedIds)
        cachedBlockedUserCount = blockedIds.size
        VelratoAppBase.prefs.sharedPreferences.edit().putStringSet("abuse.blocked_user_ids", blockedIds).apply()
    }
}
