/*
 * Holds one user's profile as built by UserProfileMapper: identity, display data, like and follow
 * state, and a privacy flag. The four activity totals are nullable and default to null.
 */
package velrato.android.common.domain.model.userprofile

class UserProfile(
        var userId: Int,
        isOnline: Boolean,
        var userDisplayname: String,
        var userAvatar: String,
        var coverImageId: String,
        pro: Boolean,
        gender : String,
        var nrLikes : Int,
        var countryCode : String,
        var city : String,
        var totalKcal : Long? = null,
        var totalMin : Long? = null,
        var totalKm : Long? = null,
        var fitnessPoints : Long? = null,
        var userLiked : Boolean,
        var userFollowing : Boolean,
        val isPrivate : Boolean)
