package velrato.android.common.domain.db.club

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import javax.inject.Inject

/**
 * Stores clubs: rows through the club operations, the primary club's settings in preferences.
 */
class ClubDataMapper @Inject constructor() : DataMapper() {

    @Inject lateinit var clubPrefsDataMapper: IClubPrefsDataMapper
}
