/*
 * Converts club goals between three forms: API JSON models, SQLite ContentValues for writing, and
 * Cursor rows for reading. The column names written by toContentValues must match the ones
 * mapCursor reads. JSON models take their club id from the injected user details, not from the
 * JSON.
 */
package velrato.android.common.domain.model.clubgoal

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel
import javax.inject.Inject

class ClubGoalMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<ClubGoalJsonModel, ClubGoal>,
    Mapper.ContentValuesMapper<ClubGoal>,
    Mapper.CursorMapper<ClubGoal> {

    /**
     * This field is injected, so fromJsonModel and mapJsonModels throw if they are called before
     * injection has set it.
     */
    @Inject
    lateinit var userDetails: UserDetails

    override fun fromJsonModel(jsonModel: ClubGoalJsonModel): ClubGoal {
        return ClubGoal(
            userDetails.activeClubId,
            jsonModel.goalId,
            jsonModel.technicalName,
            jsonModel.enabled,
            jsonModel.name,
            jsonModel.order
        )
    }

    override fun mapJsonModels(jsonModels: List<ClubGoalJsonModel>): List<ClubGoal> {
        val models = ArrayList<ClubGoal>()
        jsonModels.forEach { jsonModel ->
            fromJsonModel(jsonModel).let { clubGoal ->
                models.add(clubGoal)
            }
        }
        // Returns a read-only copy, so callers cannot change the list built here.
        return models.toList()
    }

    override fun toContentValues(clubGoal: ClubGoal): ContentValues {
        ContentValues().let { values ->
            values.put("club_id", clubGoal.clubId)
            values.put("goal_id", clubGoal.goalId)
            values.put("technical_value", clubGoal.technicalValue)
            values.put("enabled", clubGoal.isEnabled)
            values.put("name", clubGoal.name)
            // The order is stored in the column "ord", which mapCursor reads back.
            values.put("ord", clubGoal.order)

            return values
        }
    }

    override fun mapCursor(cursor: Cursor): ClubGoal {
        val clubId = cursor.getLong(cursor.getColumnIndexOrThrow("club_id"))
        val goalId = cursor.getLong(cursor.getColumnIndexOrThrow("goal_id"))
        val technicalValue = CursorHelper.getString(cursor, "technical_value")
        val isEnabled = CursorHelper.getBoolean(cursor, "enabled")
        val name = CursorHelper.getString(cursor, "name")
        // getColumnIndexOrThrow throws IllegalArgumentException if the query left out one of these
        // columns.
        val order = cursor.getLong(cursor.getColumnIndexOrThrow("ord"))
        return ClubGoal(clubId, goalId, technicalValue, isEnabled, name, order)
    }
}
