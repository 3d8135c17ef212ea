/*
 * Converts CoachClient to and from four forms: database ContentValues, database Cursor rows,
 * server JSON models, and the request body sent when a club member is saved. The column names
 * written by toContentValues are the same ones mapCursor reads back, so the two must change
 * together. The language is stored locally as "nb" and sent to the server as "no". Timestamps are
 * stored as epoch milliseconds, and any optional timestamp read back as zero or less becomes null.
 * Clients built from JSON have no local id, are not dirty, and are stamped with the current time.
 */
package velrato.android.coaching.domain.model.client

import android.content.ContentValues
import android.database.Cursor
import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel
import velrato.android.common.data.Gender
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class CoachClientMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<CoachClientJsonModel, CoachClient>,
    Mapper.JsonRequestBodyMapper<ClubMemberJsonRequestBody, CoachClient>,
    Mapper.ContentValuesMapper<CoachClient>,
    Mapper.CursorMapper<CoachClient> {

    /**
     * A null localMemberId is put as a null _id value, not left out of the values.
     */
    override fun toContentValues(coachClient: CoachClient): ContentValues {
        val values = ContentValues()

        values.put("_id", coachClient.localMemberId)
        values.put("member_id", coachClient.memberId)
        values.put("user_id", coachClient.userId)
        values.put("club_id", coachClient.clubId)
        values.put("length", coachClient.length)
        values.put("weight", coachClient.weight)
        // Stores the fallback path when there is no picture, so a client read back from the
        // database has that path as its picture instead of an empty one.
        values.put("picture", coachClient.getPicture())
        values.put("firstname", coachClient.firstname)
        values.put("lastname", coachClient.lastname)
        values.put("email", coachClient.email)
        values.put("phone_landline", coachClient.phoneLandline)
        values.put("phone_mobile", coachClient.phoneMobile)
        values.put("birthday", coachClient.birthday)
        values.put("is_pro", if (coachClient.isPro) 1 else 0)
        values.put("street", coachClient.street)
        values.put("street_extra", coachClient.streetExtra)
        values.put("zip_code", coachClient.zipCode)
        values.put("city", coachClient.city)
        values.put("country_code", coachClient.countryCode)
        values.put("account_number", coachClient.accountNumber)
        values.put("account_holder", coachClient.accountHolder)
        values.put("account_place", coachClient.accountPlace)
        values.put("bic_code", coachClient.bicCode)
        // Swaps "no" for "nb" on the way in. toJsonRequestBody reverses this, so a server value of
        // "no" is stored as "nb" and sent back as "no".
        values.put("language", if (coachClient.language == "no") "nb" else coachClient.language)
        values.put("dirty", if (coachClient.dirty) 1 else 0)
        // pro_start, pro_end and last_invite_sent are stored as null when absent. mapCursor then
        // reads them back through its greater-than-zero check.
        values.put("modified", coachClient.modified.toMillis())
        values.put("pro_start", coachClient.proStart?.toMillis())
        values.put("pro_end", coachClient.proEnd?.toMillis())
        values.put("last_invite_sent", coachClient.lastInviteSent?.toMillis())
        values.put("user_activation_pending", if (coachClient.userActivationPending) 1 else 0)
        // Stores the gender's initial, which mapCursor turns back into a Gender with Gender.from.
        values.put("gender", coachClient.gender?.initial)

        return values
    }

    /**
     * Produces one client per model, in the same order, with the list sized up front.
     */
    override fun mapJsonModels(jsonModels: List<CoachClientJsonModel>): List<CoachClient> {
        val clients = ArrayList<CoachClient>(jsonModels.size)
        for (jsonModel in jsonModels) {
            clients.add(fromJsonModel(jsonModel))
        }
        return clients
    }

    /**
     * Looks up each column by name, so a missing column throws instead of reading the wrong field.
     * Ids of 0 read from the cursor become null in the CoachClient constructor.
     */
    override fun mapCursor(cursor: Cursor): CoachClient {
        val gender = Gender.from(cursor.getString(cursor.getColumnIndexOrThrow("gender")))
        // Zero or less means the value was never set, so it maps to null rather than an epoch-zero
        // timestamp.
        val proStart = cursor.getLong(cursor.getColumnIndexOrThrow("pro_start"))
            .let { if (it > 0L) Timestamp.FACTORY.fromMillis(it) else null }
        val proEnd = cursor.getLong(cursor.getColumnIndexOrThrow("pro_end"))
            .let { if (it > 0L) Timestamp.FACTORY.fromMillis(it) else null }
        val lastInviteSent = cursor.getLong(cursor.getColumnIndexOrThrow("last_invite_sent"))
            .let { if (it > 0L) Timestamp.FACTORY.fromMillis(it) else null }

        return CoachClient(
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getLong(cursor.getColumnIndexOrThrow("member_id")),
            cursor.getLong(cursor.getColumnIndexOrThrow("user_id")),
            cursor.getInt(cursor.getColumnIndexOrThrow("club_id")).toLong(),
            cursor.getFloat(cursor.getColumnIndexOrThrow("length")),
            cursor.getFloat(cursor.getColumnIndexOrThrow("weight")),
            cursor.getString(cursor.getColumnIndexOrThrow("picture")),
            cursor.getString(cursor.getColumnIndexOrThrow("firstname")),
            cursor.getString(cursor.getColumnIndexOrThrow("lastname")),
            cursor.getString(cursor.getColumnIndexOrThrow("email")),
            cursor.getString(cursor.getColumnIndexOrThrow("phone_landline")),
            cursor.getString(cursor.getColumnIndexOrThrow("phone_mobile")),
            cursor.getString(cursor.getColumnIndexOrThrow("birthday")),
            cursor.getString(cursor.getColumnIndexOrThrow("language")),
            cursor.getString(cursor.getColumnIndexOrThrow("street")),
            cursor.getString(cursor.getColumnIndexOrThrow("street_extra")),
            cursor.getString(cursor.getColumnIndexOrThrow("zip_code")),
            cursor.getString(cursor.getColumnIndexOrThrow("city")),
            cursor.getString(cursor.getColumnIndexOrThrow("country_code")),
            gender,
            cursor.getString(cursor.getColumnIndexOrThrow("account_number")),
            cursor.getString(cursor.getColumnIndexOrThrow("account_holder")),
            cursor.getString(cursor.getColumnIndexOrThrow("account_place")),
            cursor.getString(cursor.getColumnIndexOrThrow("bic_code")),
            CursorHelper.getBoolean(cursor, "is_pro"),
            proStart,
            proEnd,
            lastInviteSent,
            CursorHelper.getBoolean(cursor, "user_activation_pending"),
            CursorHelper.getBoolean(cursor, "dirty"),
            Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("modified")))
        )
    }

    /**
     * The local id is null because the row has not been stored yet. dirty is false because the
     * data matches the server, and modified is the time of mapping. A missing length or weight
     * becomes 0f.
     */
    override fun fromJsonModel(jsonModel: CoachClientJsonModel): CoachClient {
        return CoachClient(
            null, // localId
            jsonModel.member_id,
            jsonModel.user_id,
            jsonModel.club_id,
            jsonModel.length?.toFloat() ?: 0f,
            jsonModel.weight?.toFloat() ?: 0f,
            jsonModel.picture,
            jsonModel.firstname,
            jsonModel.lastname,
            jsonModel.email,
            jsonModel.phone_landline,
            jsonModel.phone_mobile,
            jsonModel.birthday,
            jsonModel.lang,
            jsonModel.street,
            jsonModel.street_extra,
            jsonModel.zip,
            jsonModel.place,
            jsonModel.country,
            Gender.from(jsonModel.gender),
            jsonModel.ba_number,
            jsonModel.ba_owner,
            jsonModel.ba_place,
            jsonModel.ba_bic_code,
            jsonModel.is_pro,
            parseDate(jsonModel.pro_start),
            parseDate(jsonModel.pro_end),
            jsonModel.last_invite_sent?.toLong()?.let { Timestamp.FACTORY.fromSeconds(it) },
            jsonModel.user_activation_pending,
            false,
            Timestamp.FACTORY.now()
        )
    }

    /**
     * Sends only the profile fields: ids, length, weight, pro status and invite data are not part
     * of the body. The birthday goes out as a Date, or as null if it cannot be parsed, and the
     * picture goes out with the default-path fallback applied.
     */
    fun toJsonRequestBody(coachClient: CoachClient): ClubMemberJsonRequestBody {
        return ClubMemberJsonRequestBody(
            firstName = coachClient.firstname,
            lastName = coachClient.lastname,
            modified = coachClient.modified,
            email = coachClient.email,
            gender = coachClient.gender,
            birthday = coachClient.getBirthdate(),
            phoneMobile = coachClient.phoneMobile,
            zip = coachClient.zipCode,
            street = coachClient.street,
            streetExtra = coachClient.streetExtra,
            place = coachClient.city,
            country = coachClient.countryCode,
            baOwner = coachClient.accountHolder,
            baNumber = coachClient.accountNumber,
            baPlace = coachClient.accountPlace,
            baBicCode = coachClient.bicCode,
            lang = if (coachClient.language == "nb") "no" else coachClient.language,
            picture = coachClient.getPicture()
        )
    }

    /**
     * Parses yyyy-MM-dd in the default time zone, so the result is local midnight of that day. Any
     * exception, including one for null or text like "abc", gives null.
     */
    fun parseDate(proStart: String?): Timestamp? {
        return try {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = dateFormatter.parse(proStart)
            Timestamp.FACTORY.fromMillis(date!!.time)
        } catch (e: Exception) {
            null
        }
    }
}
