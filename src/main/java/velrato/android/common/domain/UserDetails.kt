/*
 * Reads and writes the user's profile in shared preferences through VelratoAppBase.prefs, and
 * turns the stored raw values into typed values such as Height, UserWeight, Gender, Difficulty,
 * AvatarType and PhysicalCondition. Two flags decide how stored numbers are read:
 * isLengthUsesMetric covers height and distance, and isWeightUsesMetric covers weight. The stored
 * height and weight are in whatever unit those flags name, so every conversion reads the flag
 * first. The setters write with apply(), and most of them stamp profile.lastmodified. When
 * hasCoachingFeatures is true, the active user and the weight come from the selected_coach_client
 * keys. The three lateinit fields must be set, by injection or by fromApplicationComponent, before
 * any method that uses them is called.
 */
package velrato.android.common.domain

import android.content.Context
import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Gender
import velrato.android.common.data.Language
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import velrato.android.features.common.R
import velrato.android.logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class UserDetails @Inject constructor() {

    /**
     * Used only to read the package name in isFoodTrackerApp and isTouchApp.
     */
    @Inject
    internal lateinit var context: Context

    /**
     * Supplies display strings and the has_coaching_features flag, which switches many getters
     * over to coach-client data.
     */
    @Inject
    internal lateinit var resourceRetriever: ResourceRetriever

    /**
     * Does the conversions between pounds and kilograms for weightInKg, convertWeight and
     * getUserWeight.
     */
    @Inject
    internal lateinit var weightConverter: WeightConverter

    /**
     * Null when no refresh token has been stored.
     */
    val refreshToken: String?
        get() = VelratoAppBase.prefs.getString("profile.authentication_refresh_token", null)

    val avatarUrl: String
        get() {
            val avatar = VelratoAppBase.prefs.preferences.getString("profile.avatar", "")
            // A missing or empty avatar falls back to a fixed relative image path, so the result
            // is never empty.
            return if (avatar == null || avatar.isEmpty()) "/images/profile_pic_n.jpg" else avatar
        }

    val birthday: Timestamp
        get() = Timestamp.fromMillis(VelratoAppBase.prefs.birthdate.timeInMillis)

    val firstName: String
        get() = VelratoAppBase.prefs.preferences.getString("profile.firstname", "")

    val fullName: String
        get() = if (VelratoAppBase.prefs.preferences.getString("profile.fullname", "") == "-") {
            VelratoAppBase.prefs.preferences.getString("profile.username", "") ?: ""
        } else {
            VelratoAppBase.prefs.preferences.getString("profile.fullname", "") ?: ""
        }

    val gender: Gender
        get() {
            val gender = VelratoAppBase.prefs.preferences.getString("profile.gender", null)
            // Only "f" or "F" gives FEMALE. A missing or different value gives MALE.
            return if ("f" == gender || "F" == gender) {
                Gender.FEMALE
            } else Gender.MALE
        }

    val lastName: String
        get() = VelratoAppBase.prefs.preferences.getString("profile.lastname", "")

    val height: Height
        get() {
            val unit = if (VelratoAppBase.prefs.isLengthUsesMetric) HeightUnit.CM else HeightUnit.INCH
            // The stored float is truncated toward zero, so 70.9 becomes 70. A missing key gives
            // NaN, and NaN.toInt() is 0, so the height is then 0.
            val length = VelratoAppBase.prefs.preferences.getFloat("profile.length", Float.NaN).toInt()
            return Height(length, unit)
        }

    /**
     * This method returns the height in cm, regardless of Metric or Imperial being set.
     *
     * @return The height in cm the user is set to.
     */
    //noinspection MagicNumber
    fun getHeightCm(): Int {
        val length = VelratoAppBase.prefs.preferences.getFloat("profile.length", Float.NaN).toInt()
        // When the length flag is imperial, the stored number is inches. For example, 70 in
        // becomes round(177.8) = 178 cm.
        return if (!usesMetric()) {
            Math.round(length * 2.54f)
        } else {
            length
        }
    }

    /**
     * This method returns the height in inches, regardless of Metric or Imperial being set.
     *
     * @return The height in inches the user is set to.
     */
    //noinspection MagicNumber
    fun getHeightInches(): Int {
        val length = VelratoAppBase.prefs.preferences.getFloat("profile.length", Float.NaN).toInt()
        // When the length flag is metric, the stored number is centimetres. For example, 180 cm
        // becomes round(70.87) = 71 in.
        return if (usesMetric()) {
            Math.round(length / 2.54f)
        } else {
            length
        }
    }

    /**
     * This method returns the user's height (respecting the preference for Metric or
     * Imperial) with the correct unit of measurement.
     *
     * @return The height the user is set to.
     */
    //noinspection MagicNumber
    fun getHeightText(): String {
        val heightCm = getHeightCm()
        if (usesMetric()) {
            return heightCm.toString() + " " + resourceRetriever.getString(R.string.cm)
        } else {
            // The height is first brought to centimetres and then rounded back to inches. For
            // example, a stored 70 in becomes 178 cm and then round(70.08) = 70 in.
            val height = Height(heightCm, HeightUnit.CM)
            // First, normalize height to inches
            val inches = if (height.unit == HeightUnit.INCH) height.value else Math.round(height.value / 2.54f)
            // Splits the inches into feet and a remainder. For example, 70 in gives 5.833 ft,
            // which is 5 feet and round(0.833 * 12) = 10 inches.
            val feet = inches / 12f
            val feetValue = feet.toInt()
            val inchesValue = ((feet - feetValue) * 12).roundToInt()
            return resourceRetriever.getResources().getString(R.string.user_length_imperial, feetValue, inchesValue)
        }
    }

    val intakeDifficulty: Difficulty?
        get() {
            val selectedLevel = VelratoAppBase.prefs.getIntWithDefault("intake_selected_level", -1)
            // -1 means no level was chosen. A stored id that matches no Difficulty also returns
            // null.
            if (selectedLevel == -1) {
                return null
            }
            for (level in Difficulty.values()) {
                if (level.id == selectedLevel) {
                    return level
                }
            }
            return null
        }

    val username: String
        get() {
            // On a test account the username comes from a string resource, not from the stored
            // profile.
            if (hasTestAccount()) {
                return resourceRetriever.getString(R.string.apple_test_account_username)
            }
            return VelratoAppBase.prefs.preferences.getString("profile.username", "")
        }

    /**
     * @return the user's weight, respecting "profile.weight_uses_metric"
     */
    val weight: Weight
        get() {
            // Uses pounds unless the weight flag is metric. The stored number is read in that
            // unit, with no conversion.
            var unit = WeightUnit.LBS
            if (VelratoAppBase.prefs.isWeightUsesMetric) {
                unit = WeightUnit.KG
            }
            // NaN when no weight has been stored.
            val value = VelratoAppBase.prefs.preferences.getFloat("profile.weight", java.lang.Float.NaN)
            return UserWeight(getLoggedInUserId().toLong(), value, unit)
        }

    val weightInKg: Weight
        get() {
            var weight = weight
            if (weight.unit == WeightUnit.LBS) {
                // The cast holds because the weight getter always builds a UserWeight. Only the
                // pounds case is converted, using clampedValue. A kilogram weight is returned as
                // read.
                val userWeight = weight as UserWeight
                val valueInKg = weightConverter.poundsToKilograms(userWeight.clampedValue)
                weight = UserWeight(getLoggedInUserId().toLong(), valueInKg, WeightUnit.KG)
            }
            return weight
        }

    fun convertWeight(weight: Weight): Weight {
        var weight = weight
        // Converts only when the given unit differs from the user's preferred unit. For example, a
        // KG weight with LBS preferred goes through toPounds.
        if (weight.unit != getWeightUnit()) {
            if (weight.unit == WeightUnit.KG) {
                weight = weightConverter.toPounds(weight)
            } else if (weight.unit == WeightUnit.LBS) {
                weight = weightConverter.toKilograms(weight)
            }
        }
        return weight
    }

    fun getWeightUnit(): WeightUnit {
        if (usesKgWeight()) {
            return WeightUnit.KG
        } else {
            return WeightUnit.LBS
        }
    }

    /**
     * Checks whether the active club is in the stored employee_clubs list.
     */
    fun hasEmployeeClubs(): Boolean = VelratoAppBase.prefs.containsClubId(getActiveClubId(), "profile.employee_clubs")

    /**
     * A user counts as logged in once a primary club is stored.
     */
    fun isLoggedIn(): Boolean = VelratoAppBase.prefs.hasPrimaryClub()

    fun hasCoachingFeatures(): Boolean = resourceRetriever.getBoolean(R.bool.has_coaching_features)

    fun isFoodTrackerApp(): Boolean {
        val packageName = context.packageName
        // A substring match, so any package name that contains this text counts.
        return packageName.contains("velrato.virtuagym.foodtracker")
    }

    fun isTouchApp(): Boolean {
        val packageName = context.packageName
        return packageName.contains("velrato.virtuagym.touch")
    }

    /**
     * Returns whether the current user is logged in using any non-default auth type.
     */
    fun isCoachAccount(): Boolean {
        return VelratoAppBase.prefs.hasNonDefaultAuthType()
    }

    fun getContentLanguage(): String {
        // Falls back to the language of the default supported locale.
        return VelratoAppBase.prefs.preferences.getString("profile.content_lang", Language.getDefaultSupportedLocale().language)
    }

    fun hasClub(clubId: Long): Boolean = VelratoAppBase.prefs.containsClubId(clubId, "profile.clubs")

    fun isProUser(): Boolean {

        // For a logged-in user, outside coaching and food-tracker apps, pro status needs all
        // three: a non-default auth type, the member.pro flag and a recently updated profile.
        // Every other case uses the stored isProUser flag.
        if (isLoggedIn() && !hasCoachingFeatures() && !isFoodTrackerApp()) {
            val prefs = VelratoAppBase.prefs
            return prefs.hasNonDefaultAuthType() && prefs.preferences.getBoolean("member.pro", false) && prefs.isProfileRecentlyUpdated
        }
        return VelratoAppBase.prefs.isProUser
    }

    fun hasCoachClient(): Boolean {
        // A stored client id of 0 means no client is selected.
        return VelratoAppBase.prefs.getIntWithDefault("selected_coach_client.user_id", 0) != 0
    }

    fun hasTestAccount(): Boolean {
        return VelratoAppBase.prefs.hasTestAccount()
    }

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        // Any unit other than KM is treated as imperial.
        val isLengthInCm = distanceUnit == DistanceUnit.KM
        // The height is re-expressed in the target unit before the flag changes, because
        // getHeightCm and getHeightInches read the old flag to interpret the stored number. For
        // example, 70 in stored while switching to KM is saved as 178. If the flag were flipped
        // first, 70 would be read as centimetres.
        val amount =
                if (isLengthInCm) getHeightCm().toFloat() else getHeightInches().toFloat()
        VelratoAppBase.prefs.preferences.edit().putFloat("profile.length", amount).apply()
        VelratoAppBase.prefs.setLengthUsesMetric(isLengthInCm)
        markModified()
    }

    fun setGender(gender: Gender) {
        // Stores gender.initial. The gender getter maps back only "f" or "F" to FEMALE.
        VelratoAppBase.prefs.preferences.edit().putString("profile.gender", gender.initial).apply()
        markModified()
    }

    fun setHeight(height: Height) {
        // The value is stored without conversion, and the flag is set from its unit, so the value
        // must already be in height.unit.
        VelratoAppBase.prefs.preferences.edit().putFloat("profile.length", height.value.toFloat()).apply()
        markModified()
        // Marks the new height as still to be sent.
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.need_to_push_height", true).apply()
        VelratoAppBase.prefs.setLengthUsesMetric(height.unit == HeightUnit.CM)
    }

    /**
     * Sets the user's date of birth.
     *
     * @param calendar Containing the user's date of birth.
     */
    fun setBirthday(calendar: Calendar) {
        val date = Date()
        date.time = calendar.timeInMillis
        // The dd-MM-yyyy pattern matches the one calculateAge parses when getAge reads
        // profile.birthdate. The date is formatted in the device's default time zone.
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val birthdate = df.format(date)

        VelratoAppBase.prefs.preferences.edit().putString("profile.birthdate", birthdate).apply()
        markModified()
    }

    fun setWeight(weight: Weight) {
        Logger.d("Set weight : ${weight.value}")
        VelratoAppBase.prefs.preferences.edit().putFloat("profile.weight", weight.value).apply()
        // No separate markModified call is needed, because setWeightUnit writes the timestamp in
        // the same edit as the flag.
        setWeightUnit(weight.unit)
    }

    fun setWeightUnit(weightUnit: WeightUnit) {
        // The flag and the modification time are committed together in one editor.
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.weight_uses_metric", weightUnit == WeightUnit.KG)
                .putLong("profile.lastmodified", System.currentTimeMillis())
                .apply()
    }

    fun setName(firstName: String, lastName: String) {
        VelratoAppBase.prefs.preferences.edit().putString("profile.firstname", firstName).apply()
        VelratoAppBase.prefs.preferences.edit().putString("profile.lastname", lastName).apply()
        // The full name is "first last". An empty last name leaves a trailing space.
        VelratoAppBase.prefs.preferences.edit().putString("profile.fullname", "$firstName $lastName").apply()
        markModified()
    }

    fun markModified() {
        VelratoAppBase.prefs.preferences.edit().putLong("profile.lastmodified", System.currentTimeMillis()).apply()
    }

    fun calculateAge(dateOfBirth: String?): Int {
        var age: Int
        try {
            val df = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            // Only a ParseException is caught. An unparsable string makes the method return -1.
            val dob = df.parse(dateOfBirth)

            val cal = Calendar.getInstance()
            cal.time = dob!!
            // month * 100 + day gives a key that orders dates within a year, with months counted
            // from 0. For example, 20 June gives 5 * 100 + 20 = 520.
            val dayOfYear = cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH)

            val today = Calendar.getInstance()
            val todayDayOfYear = today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)

            // Example: born 20-06-1990 and today 10-03-2024. This gives 34 at first, then the
            // today key 210 is below 520, so the result is 33.
            age = today.get(Calendar.YEAR) - cal.get(Calendar.YEAR)
            // Subtracts a year when today's month and day come before the birth month and day, i.e.
            // the birthday has not passed yet this year.
            if (todayDayOfYear < dayOfYear) {
                age--
            }
        } catch (e: ParseException) {
            age = -1
        }

        return age
    }

    fun hasCoachClubs(): Boolean {
        // Any non-empty stored string counts, even if it holds no valid id.
        return !TextUtils.isEmpty(VelratoAppBase.prefs.preferences.getString("profile.coach_clubs", ""))
    }

    fun isCoachingClient(): Boolean {
        // Requires coaching features and a positive selected client id.
        return hasCoachingFeatures() && VelratoAppBase.prefs.getIntWithDefault("selected_coach_client.user_id", 0) > 0
    }

    fun usesMetric(): Boolean {
        return VelratoAppBase.prefs.isLengthUsesMetric
    }

    fun getDistanceUnit(): DistanceUnit {
        // The distance unit follows the length flag, not the weight flag.
        if (usesMetric()) {
            return DistanceUnit.KM
        }
        return DistanceUnit.MILES
    }

    fun getActiveUserId(): Int {
        // With coaching features on, this is the selected client's id, or 0 when no client is
        // selected. Otherwise it is the logged-in user's id.
        return if (hasCoachingFeatures())
            VelratoAppBase.prefs.getIntWithDefault("selected_coach_client.user_id", 0)
        else
            VelratoAppBase.prefs.userId
    }

    fun usesKgWeight(): Boolean {
        return VelratoAppBase.prefs.isWeightUsesMetric
    }

    fun getUserWeight(): UserWeight {

        // The result is always in kilograms.
        val userId = getActiveUserId().toLong()
        var weight: Float

        if (hasCoachingFeatures()) {

            // This is NaN when the client weight is missing. The pounds conversion is chosen by
            // the viewing user's own weight flag.
            weight = VelratoAppBase.prefs.preferences.getFloat("selected_coach_client.weight", java.lang.Float.NaN)

            if (!usesKgWeight()) {
                weight = weightConverter.poundsToKilograms(weight)
            }
        } else {
            // The cast holds because weightInKg always returns a UserWeight. That value is already
            // in kilograms and clamped.
            weight = (weightInKg as UserWeight).clampedValue
        }

        return UserWeight(userId, weight, WeightUnit.KG)
    }

    val avatarType: AvatarType
        get() {
            // In the touch app the avatar is always MALE, whatever the setting.
            if (isTouchApp()) {
                return AvatarType.MALE
            }

            // Read out selected Avatar
            val value = VelratoAppBase.prefs.getIntWithDefault("usersettings.avatar_type", -1)
            // Only 1 gives FEMALE. A missing value (-1) or any other value gives MALE.
            return if (value == 1) {
                AvatarType.FEMALE
            } else {
                AvatarType.MALE
            }
        }

    fun getCoachClubIds(): List<Long> {
        val coachClubs = VelratoAppBase.prefs.preferences.getString("profile.coach_clubs", "")
        val coachClubIds = ArrayList<Long>()
        if (coachClubs.isNotEmpty()) {
            // Splits on "|" and drops trailing empty entries. Entries that do not parse are logged
            // and skipped. For example, "12|abc|34|" gives [12, 34].
            val split = coachClubs.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (potentialClubId in split) {
                try {
                    coachClubIds.add(java.lang.Long.valueOf(potentialClubId))
                } catch (e: NumberFormatException) {
                    Logger.d("String: $potentialClubId is not mappable to long")
                }

            }
        }
        return coachClubIds
    }

    fun getAuthToken(): String? {
        return VelratoAppBase.prefs.email
    }

    fun getLoggedInUserId(): Int = VelratoAppBase.prefs.userId

    fun getActiveClubId(): Long = VelratoAppBase.prefs.primaryClub

    /**
     * 0 when no superclub id is stored.
     */
    fun getSuperclubId(): Long = VelratoAppBase.prefs.preferences.getLong("primary_club.superclub_id", 0)

    fun getCoachClientHeight(): Int {
        val length = VelratoAppBase.prefs.preferences.getFloat("selected_coach_client.length", Float.NaN)
        // Math.round of a missing value (NaN) gives 0.
        val heightInCm = Math.round(length)
        // When the viewer's length flag is imperial, the rounded stored value is multiplied by
        // 2.54. For example, 70 gives 178.
        return if (!usesMetric()) {
            Math.round(heightInCm * 2.54f)
        } else {
            heightInCm
        }
    }

    fun getCoachClientMemberId(): Long {
        // 0 when no client member id is stored.
        return VelratoAppBase.prefs.getIntWithDefault("selected_coach_client.member_id", 0).toLong()
    }

    fun getAge(): Int {
        // A missing birthdate returns -1 without parsing.
        val dateOfBirth: String = VelratoAppBase.prefs.preferences.getString("profile.birthdate", null) ?: return -1
        return calculateAge(dateOfBirth)
    }

    fun getMaxHeartRate(): Int {
        val maxHeartRate = VelratoAppBase.prefs.getIntWithDefault("profile.max_heart_rate", 0)
        // A stored value of 0 or less falls back to 208 - 0.7 * age. For example, age 30 gives
        // round(187.0) = 187. An unknown age (-1) gives round(208.7) = 209.
        return if (maxHeartRate <= 0) {
            Math.round(208.0f - getAge() * 0.7f)
        } else {
            maxHeartRate
        }
    }

    fun getPhysicalCondition(): PhysicalCondition {
        val technicalName = VelratoAppBase.prefs.preferences.getString("profile.physical_condition", null)
        // Only an exact match with WHEELCHAIR's technical name selects it. A missing or other
        // value gives NORMAL.
        return if (technicalName == PhysicalCondition.WHEELCHAIR.technicalName) {
            PhysicalCondition.WHEELCHAIR
        } else {
            PhysicalCondition.NORMAL
        }
    }

    // Property forms of the getters above, for Kotlin callers that read them as properties; the
    // JVM names differ so Java keeps calling the get/is functions.
    val activeClubId: Long @JvmName("activeClubIdValue") get() = getActiveClubId()
    val activeUserId: Int @JvmName("activeUserIdValue") get() = getActiveUserId()
    val loggedInUserId: Int @JvmName("loggedInUserIdValue") get() = getLoggedInUserId()
    val maxHeartRate: Int @JvmName("maxHeartRateValue") get() = getMaxHeartRate()
    val userWeight: UserWeight @JvmName("userWeightValue") get() = getUserWeight()
    val weightUnit: WeightUnit @JvmName("weightUnitValue") get() = getWeightUnit()
    val distanceUnit: DistanceUnit @JvmName("distanceUnitValue") get() = getDistanceUnit()
    val age: Int @JvmName("ageValue") get() = getAge()
    val heightCm: Int @JvmName("heightCmValue") get() = getHeightCm()
    val isLoggedIn: Boolean @JvmName("isLoggedInValue") get() = isLoggedIn()
    val hasCoachingFeatures: Boolean @JvmName("hasCoachingFeaturesValue") get() = hasCoachingFeatures()
    val isProUser: Boolean @JvmName("isProUserValue") get() = isProUser()
    val isCoachingClient: Boolean @JvmName("isCoachingClientValue") get() = isCoachingClient()
    val isCoachAccount: Boolean @JvmName("isCoachAccountValue") get() = isCoachAccount()
    val hasCoachClient: Boolean @JvmName("hasCoachClientValue") get() = hasCoachClient()
    val isFoodTrackerApp: Boolean @JvmName("isFoodTrackerAppValue") get() = isFoodTrackerApp()
    val heightInches: Int @JvmName("heightInchesValue") get() = getHeightInches()
    val heightText: String @JvmName("heightTextValue") get() = getHeightText()
    val physicalCondition: PhysicalCondition @JvmName("physicalConditionValue") get() = getPhysicalCondition()
    val coachClubIds: List<Long> @JvmName("coachClubIdsValue") get() = getCoachClubIds()
    val coachClientHeight: Int @JvmName("coachClientHeightValue") get() = getCoachClientHeight()
    val avatarURL: String @JvmName("avatarURLValue") get() = avatarUrl
    val contentLanguage: String @JvmName("contentLanguageValue") get() = getContentLanguage()

    /** The user whose data is shown (the active user). */
    val userId: Int @JvmName("userIdValue") get() = getActiveUserId()
    /**
     * Returns the active user, which differs from getLoggedInUserId while coaching features are
     * on.
     */
    fun getUserId(): Int = getActiveUserId()
    val primaryClubId: Long @JvmName("primaryClubIdValue") get() = getActiveClubId()

    val isPro: Boolean @JvmName("isProValue") get() = isProUser()
    fun isPro(): Boolean = isProUser()
    val isFreeUser: Boolean @JvmName("isFreeUserValue") get() = !isProUser()

    /** True while a coach is looking at a client's data instead of their own. */
    val isViewingOtherUser: Boolean @JvmName("isViewingOtherUserValue") get() = getActiveUserId() != getLoggedInUserId()

    /** Member (not only a visitor) of the active club. */
    fun isClubMember(): Boolean = VelratoAppBase.prefs.containsClubId(getActiveClubId(), "profile.clubs")

    /** Habits are switched off for this user by the club (profile flag from the server). */
    fun isHabitsRestricted(): Boolean = VelratoAppBase.prefs.preferences.getBoolean("profile.habits_restricted", false)

    /**
     * Same as getUserWeight, so the result is always in kilograms.
     */
    fun getCurrentUserWeight(): UserWeight = getUserWeight()

    /** Stores a user-chosen maximum heart rate; 0 or less returns to the age-based estimate. */
    fun saveMaxHeartRate(maxHeartRate: Int) {
        // Stored as given. getMaxHeartRate treats 0 or less as unset.
        VelratoAppBase.prefs.setInt("profile.max_heart_rate", maxHeartRate)
        markModified()
    }

    companion object {
        /** A UserDetails filled from the application component, for code built outside injection. */
        @JvmStatic
        fun fromApplicationComponent(): UserDetails {
            // Sets all three lateinit fields inside apply before returning. The WeightConverter is
            // built new here rather than taken from the component.
            val component = velrato.android.common.injection.CommonInjector.getApplicationComponent()
            return UserDetails().apply {
                context = component.getContext()
                resourceRetriever = component.getResourceRetriever()
                weightConverter = WeightConverter()
            }
        }
    }
}
