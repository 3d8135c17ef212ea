/*
 * Turns parsed ChallengeJsonModel objects into Challenge domain objects, one at a time or as a
 * list. It has no dependencies, so injection builds it with the empty constructor.
 */
package velrato.android.virtuagym.domain.model.challenge

import velrato.android.common.data.Mapper
import javax.inject.Inject

class ChallengeMapper @Inject constructor(): Mapper.JsonModelMapper<ChallengeJsonModel, Challenge> {

    override fun mapJsonModel(jsonModel: ChallengeJsonModel): Challenge {
        // Arguments are positional and must follow Challenge's constructor order. isPrivate is
        // always false here, and isProOnly is true only for exactly 1, so 2 gives false.
        return Challenge(jsonModel.challenge_id, jsonModel.name, jsonModel.goal_value, jsonModel.descr,
                jsonModel.summary, jsonModel.unit, jsonModel.reward_image, jsonModel.reward_name, jsonModel.thumb,
                false, jsonModel.type, jsonModel.start_timestamp, jsonModel.combined_progress, jsonModel.progress_value,
                jsonModel.progress_perc, jsonModel.joined, jsonModel.end_timestamp, jsonModel.recurring_time,
                jsonModel.club_id, jsonModel.number_of_participants, jsonModel.isPersonal, jsonModel.isProOnly == 1)
    }

    override fun mapJsonModels(jsonModels: MutableList<ChallengeJsonModel>): MutableList<Challenge> {
        // Builds a new list in the same order and leaves the input list unchanged.
        return jsonModels.map { mapJsonModel(it) }.toMutableList()
    }
}
