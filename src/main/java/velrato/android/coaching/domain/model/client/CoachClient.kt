/*
 * Models one client of a coach, as it is held locally and exchanged with the server. The
 * constructor tidies its input as it goes: ids of zero or less become null, a missing email
 * becomes "" and is otherwise lowercased, and an empty language becomes null. The secondary
 * constructor builds a client the coach has just entered, with no ids, zero length and weight, and
 * dirty set. Birthdays are kept as dd-MM-yyyy strings and are parsed on demand into an age or a
 * Date. Missing pictures are replaced by a default image path when read through getPicture.
 */
package velrato.android.coaching.domain.model.client

import android.text.TextUtils
import velrato.android.common.data.Gender
import velrato.android.common.data.unit.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds all relevant information for a coach's client.
 */
class CoachClient(localMemberId: Long?,
                   remoteMemberId: Long?,
                   userId: Long?,
                   clubId: Long,
                   val length: Float,
                   val weight: Float,
                   picture: String?,
                   firstname: String,
                   lastname: String,
                   email: String?,
                   val phoneLandline: String?,
                   phoneMobile: String?,
                   birthday: String?,
                   language: String?,
                   street: String?,
                   streetExtra: String?,
                   zipCode: String?,
                   city: String?,
                   countryCode: String?,
                   gender: Gender?,
                   accountNumber: String?,
                   accountHolder: String?,
                   accountPlace: String?,
                   bicCode: String?,
                   isPro: Boolean,
                   proStart: Timestamp?,
                   proEnd: Timestamp?,
                   lastInviteSent: Timestamp?,
                   userActivationPending: Boolean,
                   dirty: Boolean,
                   modified: Timestamp) {

    /** A new client entered by the coach: no ids yet, dirty so that it is sent. */
    constructor(firstName: String, email: String?, lastName: String, phoneMobile: String?, language: String?,
                streetName: String?, streetExtra: String?, zipCode: String?, city: String?, countryId: String?,
                gender: Gender?, bankAccountNumber: String?, bankAccountHolder: String?, bankAccountHolderLocation: String?,
                bankAccountBic: String?, birthdate: String?, clubId: Long, creation: Timestamp) : this(null, null, null,
            clubId, 0f, 0f, null, firstName, lastName, email, null, phoneMobile, birthdate, language, streetName, streetExtra,
            zipCode, city, countryId, gender, bankAccountNumber, bankAccountHolder, bankAccountHolderLocation, bankAccountBic,
            false, null, null, null, false, true, creation)

    /**
     * Local identifier.
     */
    var localMemberId: Long? = if (localMemberId != null && localMemberId > 0L) localMemberId else null
        set(id) {
            // Applies the same rule as the initializer, so that assigning 0 or a negative id later
            // also stores null rather than an invalid id.
            field = if (id != null && id > 0L) {
                id
            } else {
                null
            }
        }
    var clubId: Long = clubId
    var firstname: String = firstname
    var lastname: String = lastname
    var email: String? = if (email.isNullOrEmpty()) "" else email.toLowerCase(Locale.ROOT)
    var phoneMobile: String? = phoneMobile
    var birthday: String? = birthday
    var street: String? = street
    var streetExtra: String? = streetExtra
    var zipCode: String? = zipCode
    var city: String? = city
    var countryCode: String? = countryCode
    var gender: Gender? = gender
    var accountNumber: String? = accountNumber
    var accountHolder: String? = accountHolder
    var accountPlace: String? = accountPlace
    var bicCode: String? = bicCode
    var isPro: Boolean = isPro
    var proStart: Timestamp? = proStart
    var proEnd: Timestamp? = proEnd
    var lastInviteSent: Timestamp? = lastInviteSent

    var userActivationPending: Boolean = userActivationPending
    var dirty: Boolean = dirty
    var modified: Timestamp = modified

    /**
     * Computed once from the constructor arguments, so later changes to firstname or lastname do
     * not update it.
     */
    val fullName: String = "$firstname $lastname"

    /**
     * The JVM getter is renamed so that it does not clash with getPicture(), which returns the
     * default path in place of an empty value. This property always returns the stored value
     * unchanged.
     */
    @get:JvmName("getRawPicture") var picture: String? = picture

    /**
     * Remotely identifier.
     */
    var memberId: Long? = if (remoteMemberId != null && remoteMemberId > 0L) remoteMemberId else null
    /**
     * Normalized like memberId: zero or negative becomes null, so hasUserId is false for such
     * input.
     */
    var userId: Long? = if (userId != null && userId > 0L) userId else null

    /**
     * Key of this client in the coach's per-client sync timestamps: the remote member id (the same
     * key the other coach client sync tasks use). Null until the client has been synced.
     */
    val utmClientId: Long?
        get() = memberId

    /**
     * User preferences.
     */
    var language: String? = if (TextUtils.isEmpty(language)) null else language

    /**
     * Null when there is no birthday or it does not parse as dd-MM-yyyy. Otherwise it is the
     * calendar-year difference, reduced by one if this year's birthday is still ahead. For
     * example, a birth month of August checked in March turns a year difference of 34 into 33.
     */
    val age: Int?
        get() {
            if (!hasBirthday()) {
                return null
            }

            val dobString = birthday

            try {
                val date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dobString)

                val dobCalendar = Calendar.getInstance()
                dobCalendar.time = date!!

                val now = Calendar.getInstance()

                var age = now.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR)

                // Check if the birthday this year has already occurred.
                val nowMonth = now.get(Calendar.MONTH)
                val dobMonth = dobCalendar.get(Calendar.MONTH)
                // When the months are equal, the day of the month decides. On the birthday itself
                // the age is not reduced.
                if (nowMonth < dobMonth || (nowMonth == dobMonth &&
                                now.get(Calendar.DAY_OF_MONTH) < dobCalendar.get(Calendar.DAY_OF_MONTH))) {
                    age--
                }

                return age
            } catch (exception: ParseException) {
                // An unparseable birthday string gives no age rather than an error.
                return null
            }

        }

    /**
     * Uses the same dd-MM-yyyy format as age, and returns null when the birthday is missing or
     * cannot be parsed. The mapper uses this Date for the server request body.
     */
    fun getBirthdate(): Date? {
        if (!hasBirthday()) {
            return null
        }

        try {
            return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(birthday)
        } catch (exception: ParseException) {
            return null
        }

    }

    /**
     * Null and "" both fall back to the default profile image path, so callers of this method
     * never get an empty picture.
     */
    fun getPicture(): String? {
        if (TextUtils.isEmpty(picture)) {
            return "/images/profile_pic_n.jpg"
        }

        return picture
    }

    fun hasBirthday(): Boolean {
        return !birthday.isNullOrEmpty()
    }

    fun hasEmail(): Boolean {
        return !email.isNullOrEmpty()
    }

    fun hasPhoneMobile(): Boolean {
        return !phoneMobile.isNullOrEmpty()
    }

    /**
     * memberId has no normalizing setter, so this also checks the value is positive in case a
     * later assignment stored 0.
     */
    fun hasMemberId(): Boolean {
        return memberId != null && memberId!! > 0L
    }

    fun hasUserId(): Boolean {
        return userId != null && userId!! > 0L
    }

    companion object
}
