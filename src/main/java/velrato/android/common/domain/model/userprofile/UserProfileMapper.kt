/*
 * Converts UserProfileJsonModel records into UserProfile objects, using the injected UserDetails
 * to tell the logged-in user's own profile from other users' profiles. The list override, the
 * single-item override and the untyped map all end in mapUserProfile. userDetails is
 * field-injected, so it must be set before any mapping call, or the lateinit access throws.
 */
package velrato.android.common.domain.model.userprofile

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel
import javax.inject.Inject

/**
 * Mapper that converts between [UserProfileJsonModel] and [UserProfile] objects.
 */
class UserProfileMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<UserProfileJsonModel, UserProfile> {

    /**
     * Read on every mapping call and compared against the profile's user id.
     */
    @Inject
    lateinit var userDetails: UserDetails

    override fun mapJsonModels(jsonModels: List<UserProfileJsonModel>): List<UserProfile> {
        return jsonModels.map { jsonModel ->
            mapUserProfile(jsonModel)
        }
    }

    override fun mapJsonModel(jsonModel: UserProfileJsonModel): UserProfile = mapUserProfile(jsonModel)

    /**
     * Returns a [UserProfile] object for its associated [UserProfileJsonModel].
     */
    fun mapUserProfile(jsonModel: UserProfileJsonModel): UserProfile {
        // True only when the profile belongs to the logged-in user, and it feeds isPrivate below.
        val currentUser: Boolean = (userDetails.loggedInUserId == jsonModel.userId)

        val userId = jsonModel.userId
        val online = jsonModel.isOnline
        val displayname = jsonModel.userDisplayName
        val avatar = jsonModel.userAvatar
        val coverPhoto = jsonModel.coverPhoto
        // The JSON carries pro as an integer, and only exactly 1 counts as pro, so 0, 2 or -1 all
        // give false.
        val pro = (jsonModel.pro == 1)
        val gender = jsonModel.gender
        val nrLikes = jsonModel.nrLikes
        val country = jsonModel.country
        val city = jsonModel.city
        val totalKcal = jsonModel.totalKcal
        val totalMins = jsonModel.totalMin
        val totalKm = jsonModel.totalKm
        val fitnessPoints = jsonModel.fitnessPoints
        val userLiked = jsonModel.userLiked;
        val userFollowing = jsonModel.userFollowing;
        // Other users' profiles are private unless they allow contact
        val isPrivate = !jsonModel.privacyContact && currentUser == false

        // The arguments are positional, so their order must match the UserProfile constructor
        // parameters one for one.
        return UserProfile(userId,
                online,
                displayname,
                avatar,
                coverPhoto,
                pro,
                gender,
                nrLikes,
                country,
                city,
                totalKcal,
                totalMins,
                totalKm,
                fitnessPoints,
                userLiked,
                userFollowing,
                isPrivate)
    }

    /**
     * This is an untyped entry point, and the cast throws ClassCastException when it is given any
     * other JsonModel.
     */
    fun map(model: JsonModel): Any {
        return mapUserProfile(model as UserProfileJsonModel)
    }
}
