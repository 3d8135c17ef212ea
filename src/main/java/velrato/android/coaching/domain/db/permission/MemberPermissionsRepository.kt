/*
 * Answers permission checks from the "member.permissions" string set in shared preferences. It
 * compares each stored entry with the option's enum name in lowercase.
 */
package velrato.android.coaching.domain.db.permission

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import java.util.Locale
import javax.inject.Inject

class MemberPermissionsRepository @Inject constructor() {
    /**
     * Check if a given [permissionsOption] is set.
     */
    fun hasPermission(permissionsOption: MemberPermissionsOption): Boolean {
        // A missing set is treated as empty, so every check returns false.
        val permissionsSet: MutableSet<String> = VelratoAppBase.prefs.preferences.getStringSet(
            "member.permissions", mutableSetOf()
        ) ?: mutableSetOf()

        for (permission in permissionsSet) {
            // Only the option name is lowercased, so a stored entry containing capitals never
            // matches.
            if (permission == permissionsOption.name.lowercase(Locale.ENGLISH)) {
                return true
            }
        }

        return false
    }
}
