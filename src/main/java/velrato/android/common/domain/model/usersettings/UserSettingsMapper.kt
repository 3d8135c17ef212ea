/*
 * Turns a UserSettingsJsonModel into UserSettings by copying each of its thirteen integer settings
 * under the matching UserSettingsOption through a UserSettingsBuilder. The typed list override,
 * the single-item override and the untyped map all end in mapUserSettings. Because every enum
 * constant gets a value, getSetting on a mapped result never returns null.
 */
package velrato.android.common.domain.model.usersettings

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import javax.inject.Inject

/**
 * Mapper that converts between [UserSettingsJsonModel] and [UserSettings] objects.
 */
class UserSettingsMapper @Inject constructor() : Mapper.JsonModelMapper<UserSettingsJsonModel, UserSettings>, Mapper.JsonRequestBodyMapper<UserSettingsRequestBody, UserSettings> {
    /**
     * This is an untyped entry point, and casting any other JsonModel throws ClassCastException.
     */
    fun map(model: JsonModel): Any {
        return mapUserSettings(model as UserSettingsJsonModel)
    }

    /**
     * Produces one UserSettings per input, in the same order, and an empty list maps to an empty
     * list.
     */
    override fun mapJsonModels(jsonModels: List<UserSettingsJsonModel>): List<UserSettings> {
        return jsonModels.map { mapUserSettings(it) }
    }

    override fun mapJsonModel(jsonModel: UserSettingsJsonModel): UserSettings = mapUserSettings(jsonModel)

    /**
     * Returns a [UserSettings] object for its associated [UserSettingsJsonModel].
     */
    fun mapUserSettings(jsonModel: UserSettingsJsonModel): UserSettings {
        // Each of the thirteen enum constants has exactly one withSetting call here. A new
        // UserSettingsOption therefore also needs a line here, or getSetting returns null for it.
        val userSettingsBuilder = UserSettingsBuilder()
                .withSetting(UserSettings.UserSettingsOption.ADD_NUTRITION_EXERCISE_CALORIES, jsonModel.addNutritionExerciseCalories)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION, jsonModel.pushSocialProfileReaction)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER, jsonModel.pushSocialNewFollower)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE, jsonModel.pushSocialPrivateMessage)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT, jsonModel.pushSocialAchievement)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, jsonModel.pushSocialCommentAfterGroupComment)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, jsonModel.pushSocialCommentAfterBlogComment)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, jsonModel.pushSocialCommentAfterGroupMsg)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG, jsonModel.pushSocialCommentAfterBlog)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG, jsonModel.pushSocialNewGroupMsg)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_LIKES, jsonModel.pushSocialLikes)
                .withSetting(UserSettings.UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING, jsonModel.pushScheduleEventBooking)
                .withSetting(UserSettings.UserSettingsOption.AVATAR_TYPE, jsonModel.avatarType)
        // The builder's own map is handed over uncopied. The builder is local, so nothing else
        // changes that map afterwards.
        return UserSettings(userSettingsBuilder.settings)
    }
}
