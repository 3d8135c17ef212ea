package velrato.android.common.presentation.screen.devsettings.model

import javax.inject.Inject

/**
 * Empty class with no state that the injector can build through its no-argument constructor.
 */
class DevSettingsModel @Inject constructor()
