/*
 * Turns server JSON for member credits into ClubMemberCredit objects and builds the request body
 * for setting credits. mapJsonModels calls mapJsonModel per item and keeps only the items that
 * converted.
 */
package velrato.android.coaching.domain.model.credit

import velrato.android.coaching.domain.api.credit.requestbody.ClubMemberCreditRequestBody
import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditJsonModel
import velrato.android.common.data.Mapper
import velrato.android.logging.Logger
import javax.inject.Inject

class ClubMemberCreditMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<ClubMemberCreditJsonModel, ClubMemberCredit> {

    /**
     * Order is kept, and failed items are left out. For example, three models where the second
     * throws give a list of two.
     */
    override fun mapJsonModels(jsonModels: List<ClubMemberCreditJsonModel>): List<ClubMemberCredit> {
        val entities = ArrayList<ClubMemberCredit>()
        for (jsonModel in jsonModels) {
            mapJsonModel(jsonModel)?.let { entities.add(it) }
        }
        return entities
    }

    /**
     * Fields are copied one to one with no checks. Any exception during construction is passed to
     * Logger.recordException, and the item comes back as null so that the list mapper can skip it.
     */
    override fun mapJsonModel(jsonModel: ClubMemberCreditJsonModel): ClubMemberCredit? {
        try {
            return ClubMemberCredit(
                clubId = jsonModel.club_id,
                memberId = jsonModel.member_id,
                serviceType = jsonModel.service_type,
                serviceName = jsonModel.service_name,
                creditAmount = jsonModel.credit_amount,
                creditUnlimited = jsonModel.credit_unlimited
            )
        } catch (e: Exception) {
            Logger.recordException(e)
            return null
        }
    }

    /** Request body for setting a member's credits of one service; uuid is the client id. */
    fun mapToGetPostJson(clubMemberId: Long, serviceType: String, credits: Int, note: String, uuid: String, resetsOn: String?) =
        ClubMemberCreditRequestBody(clubMemberId, serviceType, credits, note, uuid, resetsOn)
}
