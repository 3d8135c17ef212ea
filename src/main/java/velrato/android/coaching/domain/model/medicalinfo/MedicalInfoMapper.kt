/*
 * Converts medical-info entries between server JSON models, database rows (Cursor in,
 * ContentValues out) and the request body sent to the server. mapCursor reads the same column
 * names that toContentValues writes, and timestamps are stored as epoch milliseconds. Entries
 * built from JSON have no local ids, no edit time and dirty set to false, while rows read from the
 * database keep their stored dirty flag.
 */
package velrato.android.coaching.domain.model.medicalinfo

import android.content.ContentValues
import android.database.Cursor
import velrato.android.coaching.domain.api.medicalinfo.jsonmodel.MedicalInfoJsonModel
import velrato.android.coaching.domain.api.medicalinfo.requestbody.MedicalInfoRequestBody
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class MedicalInfoMapper @Inject constructor()
    : Mapper(),
        Mapper.JsonModelMapper<MedicalInfoJsonModel, MedicalInfo>,
        Mapper.ContentValuesMapper<MedicalInfo>,
        Mapper.JsonRequestBodyMapper<MedicalInfoRequestBody, MedicalInfo>,
        Mapper.CursorMapper<MedicalInfo> {

    override fun toContentValues(entity: MedicalInfo): ContentValues {
        val contentValues = ContentValues()

        // _id is written only when localId is set. Because MedicalInfo turns ids of 0 or below
        // into null, an entity created with localId 0 writes no _id column.
        entity.localId?.let { contentValues.put("_id", it) }

        contentValues.put("guid", entity.guid)
        contentValues.put("local_member_id", entity.localMemberId)
        contentValues.put("member_id", entity.remoteMemberId)
        contentValues.put("club_id", entity.clubId)
        contentValues.put("type", entity.type)
        contentValues.put("value", entity.value)
        // Unset timestamps are put as null rather than 0.
        contentValues.put("timestamp_created", entity.timestampCreated?.toMillis())
        contentValues.put("timestamp_edit", entity.timestampEdit?.toMillis())
        contentValues.put("timestamp_end_date", entity.timestampEndDate?.toMillis())
        contentValues.put("deleted", entity.isDeleted)
        contentValues.put("dirty", entity.dirty)

        return contentValues
    }

    /**
     * Unlike the credit mappers, nothing is caught here. Each model gives exactly one entry, and
     * an exception from any one model ends the whole call.
     */
    override fun mapJsonModels(jsonModels: MutableList<MedicalInfoJsonModel>): MutableList<MedicalInfo> {
        val result = mutableListOf<MedicalInfo>()

        jsonModels.forEach {
            result.add(mapJsonModel(it))
        }
        return result
    }

    /**
     * Every listed column must exist, or getColumnIndexOrThrow throws. A stored id of 0 or a
     * stored timestamp of 0 comes back as null through the MedicalInfo constructor; for example,
     * timestamp_end_date 0 gives a timestampEndDate of null. The stored dirty value survives
     * because the constructor restores it after its own setValue call.
     */
    override fun mapCursor(cursor: Cursor): MedicalInfo {
        return MedicalInfo(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("guid")),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_member_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("member_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("club_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("type")),
                cursor.getString(cursor.getColumnIndexOrThrow("value")),
                Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp_created"))),
                Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp_edit"))),
                Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp_end_date"))),
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty")
        )
    }

    /**
     * Created and end-date values are read as milliseconds, unlike credit history, which uses
     * seconds; a missing value or 0 ends up null. The edit time is null even though setValue ran
     * in the constructor.
     */
    override fun mapJsonModel(jsonModel: MedicalInfoJsonModel): MedicalInfo {
        return MedicalInfo(
                null,
                jsonModel.guid,
                null,
                jsonModel.member_id,
                jsonModel.club_id,
                jsonModel.type,
                jsonModel.value,
                jsonModel.timestamp_created?.let { Timestamp.FACTORY.fromMillis(it.toLong()) },
                null,
                jsonModel.timestamp_end_date?.let { Timestamp.FACTORY.fromMillis(it.toLong()) },
                jsonModel.deleted,
                false
        )
    }

    /**
     * Requires a remote member id. remoteMemberId!! throws NullPointerException when it is null,
     * and that includes a non-positive id passed to the constructor. Only member, type, value and
     * the created and edit times are sent; guid, club, end date and deleted are not.
     */
    fun toRequestBody(medicalInfo: MedicalInfo): MedicalInfoRequestBody = MedicalInfoRequestBody(
            medicalInfo.remoteMemberId!!,
            medicalInfo.type,
            medicalInfo.value,
            medicalInfo.timestampCreated?.toMillis(),
            medicalInfo.timestampEdit?.toMillis()
    )
}
