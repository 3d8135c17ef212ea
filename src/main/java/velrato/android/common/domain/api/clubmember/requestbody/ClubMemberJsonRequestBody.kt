package velrato.android.common.domain.api.clubmember.requestbody

import velrato.android.common.data.Gender
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fields of a club member that a coach changes; only the given (non-null) fields are sent.
 * The birthday is written as dd-MM-yyyy (as CoachClient reads it), the pro dates as yyyy-MM-dd, the edit time in
 * unix seconds and the pro flag as 1 or 0.
 */
class ClubMemberJsonRequestBody(
    firstName: String? = null,
    lastName: String? = null,
    modified: Timestamp? = null,
    email: String? = null,
    gender: Gender? = null,
    birthday: Date? = null,
    phoneMobile: String? = null,
    zip: String? = null,
    street: String? = null,
    streetExtra: String? = null,
    place: String? = null,
    country: String? = null,
    baOwner: String? = null,
    baNumber: String? = null,
    baPlace: String? = null,
    baBicCode: String? = null,
    lang: String? = null,
    picture: String? = null,
    isPro: Boolean? = null,
    proStart: Timestamp? = null,
    proEnd: Timestamp? = null
) : JsonObject() {

    init {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        putOpt("firstname", firstName)
        putOpt("lastname", lastName)
        putOpt("timestamp_edit", modified?.toSeconds())
        putOpt("email", email)
        putOpt("gender", gender?.initial)
        putOpt("birthday", birthday?.let { SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(it) })
        putOpt("phone_mobile", phoneMobile)
        putOpt("zip", zip)
        putOpt("street", street)
        putOpt("street_extra", streetExtra)
        putOpt("place", place)
        putOpt("country", country)
        putOpt("ba_owner", baOwner)
        putOpt("ba_number", baNumber)
        putOpt("ba_place", baPlace)
        putOpt("ba_bic_code", baBicCode)
        putOpt("lang", lang)
        putOpt("picture", picture)
        putOpt("is_pro", isPro?.let { if (it) 1 else 0 })
        putOpt("pro_start", proStart?.let { day.format(it.toDate()) })
        putOpt("pro_end", proEnd?.let { day.format(it.toDate()) })
    }
}
