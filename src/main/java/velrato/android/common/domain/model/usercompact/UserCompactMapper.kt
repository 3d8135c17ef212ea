package velrato.android.common.domain.model.usercompact

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import javax.inject.Inject

/**
 * Mapper that converts between [UserCompactJsonModel] and [UserCompact] objects.
 */
class UserCompactMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper {
    /**
     * Each model is cast to UserCompactJsonModel, so any other JsonModel subtype throws
     * ClassCastException. An empty list gives an empty result.
     */
    override fun mapJsonModels(jsonModels: List<@JvmSuppressWildcards JsonModel>): List<UserCompact> {
        return jsonModels.map { jsonModel ->
            mapUserCompact(jsonModel as UserCompactJsonModel)
        }
    }

    /**
     * Returns a [UserCompact] object for its associated [UserCompactJsonModel].
     */
    fun mapUserCompact(jsonModel: UserCompactJsonModel): UserCompact {
        // This is a field-for-field copy with no defaults or checks, so null or missing values in
        // the JSON model pass straight through to UserCompact.
        val userId = jsonModel.userId
        val displayname = jsonModel.user_displayname
        val avatar = jsonModel.user_avatar
        val online = jsonModel.isOnline

        return UserCompact(userId, displayname, avatar, online)
    }

    override fun map(model: JsonModel): Any {
        return mapUserCompact(model as UserCompactJsonModel)
    }
}
