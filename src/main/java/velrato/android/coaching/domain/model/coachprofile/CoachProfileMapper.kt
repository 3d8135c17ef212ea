/*
 * Converts coach profiles between the API JSON model and the domain CoachProfile, and back into
 * the POST/PUT request body. The JSON image field becomes thumbId and is sent back as image. Skill
 * keys become CoachSkill values and return as their keys. Prices are parsed from text to Double
 * and written back as Double text.
 */
package velrato.android.coaching.domain.model.coachprofile

import velrato.android.coaching.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel
import velrato.android.coaching.domain.api.coachprofile.jsonmodel.CoachProfileProductJsonModel
import velrato.android.coaching.domain.api.coachprofile.requestbody.CoachProfileRequestBody
import velrato.android.common.data.Mapper
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

class CoachProfileMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<CoachProfileJsonModel, CoachProfile> {

    @Inject lateinit var userDetails: UserDetails

    /**
     * Maps the models in order, one profile per model. An empty list gives an empty list.
     */
    override fun mapJsonModels(jsonModels: List<CoachProfileJsonModel>): List<CoachProfile> = jsonModels.map { mapJsonModel(it) }

    /** Unknown skill keys are left out; a price that is not a number is shown as none. */
    override fun mapJsonModel(jsonModel: CoachProfileJsonModel) = with(jsonModel) {
        // Null skill or product lists become empty lists. A price of "12.50" becomes 12.5, while
        // "free" or null becomes null. Products are copied into a mutable list.
        CoachProfile(user_id, member_id, first_name, last_name, job_title, image, gender, bio, phone, email, link,
            skills.orEmpty().mapNotNull { CoachSkill.fromKey(it) },
            products.orEmpty().map { CoachProfileProduct(it.name, it.price?.toDoubleOrNull(), it.currency_sign) }.toMutableList())
    }

    fun toRequestBody(profile: CoachProfile) = with(profile) {
        // Prices are written with Double.toString, so a price read as "12.50" is sent back as
        // "12.5", and a null price stays null.
        CoachProfileRequestBody(userId, memberId, firstName, lastName, jobTitle, thumbId, gender, bio, phone, email, link,
            skills.map { it.key },
            products.map { CoachProfileProductJsonModel(it.name, it.price?.toString(), it.currencySign) })
    }
}
