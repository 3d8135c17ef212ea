package velrato.android.coaching.domain.model.coachprofile

import java.io.Serializable

/**
 * A coach's professional profile as members see it in the coach finder.
 */
data class CoachProfile(
    val userId: Long,
    val memberId: Long,
    val firstName: String,
    val lastName: String,
    val jobTitle: String,
    val thumbId: String?,
    val gender: String?,
    val bio: String?,
    val phone: String?,
    val email: String?,
    val link: String?,
    val skills: List<CoachSkill>,
    val products: MutableList<CoachProfileProduct>
) : Serializable {

    val fullName: String
        get() = "$firstName $lastName".trim()
}
