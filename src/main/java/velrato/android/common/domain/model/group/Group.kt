/*
 * Holds a group's details as a serializable value. Active membership depends on both the joined
 * flag and the pending-invitation flag.
 */
package velrato.android.common.domain.model.group

import java.io.Serializable

class Group(
        val remoteId: Int,
        val name: String,
        val description: String?,
        val language: String?,
        val joinable: Boolean,
        val allowedToComment: Boolean,
        val allowedToPost: Boolean,
        val numberOfMembers: Int,
        val joined: Boolean,
        val pendingInvitation: Boolean,
        clubId: Int?,
        val thumbImageId: String?,
        val headerImageId: String?
) : Serializable {
    // Non-positive club ids are treated as no club.
    var clubId: Int? = if (clubId != null && clubId > 0) { clubId } else { null }

    fun isActiveMember(): Boolean {
        // A user who has joined but still has a pending invitation does not count as active.
        return joined && !pendingInvitation
    }
}
