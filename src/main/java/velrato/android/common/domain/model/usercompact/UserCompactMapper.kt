/*
 * Turns UserCompactJsonModel records into UserCompact domain objects field by field. The list
 * override and the single-item override both go through mapUserCompact, so any change to the copy
 * happens in one place.
 */
package velrato.android.common.domain.model.usercompact

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import javax.inject.Inject

/**
 * Mapper that converts between [UserCompactJsonModel] and [UserCompact] objects.
 */
class UserCompactMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<UserCompactJsonModel, UserCompact> {
    /**
     * Keeps the order and length of the input, and an empty list gives an empty list.
     */
    override fun mapJsonModels(jsonModels: List<@JvmSuppressWildcards UserCompactJsonModel>): List<UserCompact> {
        return jsonModels.map { jsonModel ->
            mapUserCompact(jsonModel)
        }
    }

    /**
     * Returns a [UserCompact] object for its associated [UserCompactJsonModel].
     */
    fun mapUserCompact(jsonModel: UserCompactJsonModel): UserCompact {
        // Copies the user id, display name, avatar and online flag unchanged, with no defaults or
        // checks.
        val userId = jsonModel.userId
        val displayname = jsonModel.displayName
        val avatar = jsonModel.avatar
        val online = jsonModel.isOnline

        return UserCompact(userId, displayname, avatar, online)
    }

    override fun mapJsonModel(model: UserCompactJsonModel): UserCompact {
        return mapUserCompact(model)
    }
}
