/*
 * Rx mapping step: stores each emitted value, which must be a UserSettings, on the model and emits
 * the same object on as R.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.model

import velrato.android.common.domain.model.usersettings.UserSettings

import rx.functions.Func1

class StoreUserSettingsFunc<T, R>(private val model: NotificationSettingsModel) : Func1<T, R> {

    override fun call(userSettings: T): R {
        model.userSettings = userSettings as UserSettings
        return userSettings as R
    }
}
