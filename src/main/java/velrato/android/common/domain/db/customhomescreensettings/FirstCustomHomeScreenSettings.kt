/*
 * An Rx mapping function that reduces a settings list to its first element. An empty list throws
 * NoSuchElementException.
 */
package velrato.android.common.domain.db.customhomescreensettings

import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import rx.functions.Func1

object FirstCustomHomeScreenSettings : Func1<List<CustomHomeScreenSettings>, CustomHomeScreenSettings> {
    override fun call(customHomeScreenSettingsList: List<CustomHomeScreenSettings>): CustomHomeScreenSettings {
        return customHomeScreenSettingsList.first()
    }
}
