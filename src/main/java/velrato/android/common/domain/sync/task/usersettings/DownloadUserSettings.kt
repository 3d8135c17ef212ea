/*
 * Downloads the user's settings from the server, copies two of them into preferences, and then
 * reports success through CommonOnSuccessUpdateSyncTimestamp with the USER_SETTINGS option, or
 * reports failure through OnSyncError. UserSettingsSyncTask runs it as a Single.OnSubscribe, so
 * the request happens once for each subscription.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadUserSettings @Inject constructor() : Single.OnSubscribe<Number> {
    @Inject lateinit var userSettingsRequester: UserSettingsRequester
    @Inject lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Number>) {
        val updateSyncTimestamp = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber,
                "user settings downloaded : sync task finished", CommonSyncTimestampTracker.Options.USER_SETTINGS)
        val onSyncError = OnSyncError(singleSubscriber)

        userSettingsRequester.fetchUserSettings()
                .map {
                    // A null response skips both writes but still reaches the map to 1 below, so
                    // it counts as a success.
                    it?.let {
                        val nutritionAddCaloriesBurned = it.getSetting(UserSettings.UserSettingsOption.ADD_NUTRITION_EXERCISE_CALORIES)
                        // Only a setting value of exactly 1 stores true; 0, any other number or a
                        // missing value stores false.
                        VelratoAppBase.prefs.prefsName.edit().putBoolean("usersettings.nutrition_add_calories_burned", nutritionAddCaloriesBurned == 1).apply()

                        val nutritionAvatarType = it.getSetting(UserSettings.UserSettingsOption.AVATAR_TYPE)
                        // A missing avatar type is stored as 0. Each value gets its own editor and
                        // apply call, so the two are saved separately and asynchronously.
                        VelratoAppBase.prefs.prefsName.edit().putInt("usersettings.avatar_type", nutritionAvatarType ?: 0).apply()
                    }
                }.map { 1 }.subscribe(updateSyncTimestamp, onSyncError)
    }
}
