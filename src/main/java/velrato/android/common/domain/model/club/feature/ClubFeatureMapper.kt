/*
 * Reads club_feature rows into ClubFeature objects, parsing the name column into a
 * ClubFeatureOption and reading the club id and the enabled flag.
 */
package velrato.android.common.domain.model.club.feature

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import javax.inject.Inject

/**
 * Builds the feature list of a club and reads club_feature rows (name holds the option's key).
 */
class ClubFeatureMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ClubFeature> {

    /**
     * An ArrayList that also carries the id of the club its features belong to; as an inner class,
     * each list holds a reference to its mapper.
     */
    inner class ClubFeatureList(val clubId: Long) : ArrayList<ClubFeature>()

    override fun mapCursor(cursor: Cursor): ClubFeature = ClubFeature(
        ClubFeatureOption.fromString(CursorHelper.getString(cursor, ClubFeatureTable.NAME_COLUMN)),
        cursor.getLong(cursor.getColumnIndexOrThrow(ClubFeatureTable.CLUB_ID_COLUMN)),
        CursorHelper.getBoolean(cursor, ClubFeatureTable.ENABLED_COLUMN)
    )
}
