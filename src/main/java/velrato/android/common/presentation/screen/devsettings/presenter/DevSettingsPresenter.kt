/*
 * Holds a field-injected DevSettingsModel and UserDetails plus a view that must be assigned by
 * hand. It defines no methods. Reading any of the fields before it is set throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.common.presentation.screen.devsettings.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsView

import javax.inject.Inject

class DevSettingsPresenter @Inject constructor() {
    @Inject lateinit var model: DevSettingsModel
    @Inject lateinit var userDetails: UserDetails
    lateinit var view: DevSettingsView
}
