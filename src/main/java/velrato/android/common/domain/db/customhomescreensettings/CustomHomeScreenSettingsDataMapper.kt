package velrato.android.common.domain.db.customhomescreensettings

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the CustomHomeScreenSettings database operations, which callers run inside it.
 */
class CustomHomeScreenSettingsDataMapper @Inject constructor() : DataMapper()
