/*
 * Turns server JSON for credit-history entries into ClubMemberCreditHistoryItem objects, one model
 * at a time. mapJsonModels drives mapJsonModel over a list and drops each entry whose conversion
 * failed.
 */
package velrato.android.coaching.domain.model.credit

import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditHistoryJsonModel
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger
import javax.inject.Inject

class ClubMemberCreditHistoryItemMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubMemberCreditHistoryJsonModel, ClubMemberCreditHistoryItem> {

    /**
     * Input order is kept, but the result can be shorter than the input, since null results from
     * mapJsonModel are skipped.
     */
    override fun mapJsonModels(jsonModels: List<ClubMemberCreditHistoryJsonModel>): List<ClubMemberCreditHistoryItem> {
        val entities = ArrayList<ClubMemberCreditHistoryItem>()
        for (jsonModel in jsonModels) {
            mapJsonModel(jsonModel)?.let { entities.add(it) }
        }
        return entities
    }

    /**
     * The timestamp is read as seconds, a null note becomes an empty string, and new_amount
     * becomes amountAfterChange. Any exception is recorded and turns this entry into null instead
     * of ending the whole list.
     */
    override fun mapJsonModel(jsonModel: ClubMemberCreditHistoryJsonModel): ClubMemberCreditHistoryItem? {
        try {
            return ClubMemberCreditHistoryItem(
                isUnlimited = jsonModel.is_unlimited,
                change = jsonModel.change,
                amountAfterChange = jsonModel.new_amount,
                note = jsonModel.note ?: "",
                editorName = jsonModel.editor_name,
                timestamp = Timestamp.FACTORY.fromSeconds(jsonModel.timestamp)
            )
        } catch (e: Exception) {
            Logger.recordException(e)
            return null
        }
    }
}
