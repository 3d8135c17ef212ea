/*
 * Copies a User into the app's shared preferences, then replaces that user's club membership rows.
 * performWork writes the scalar profile fields, reorders the selected metrics, and stores the club
 * id lists as pipe-joined strings. It picks a primary club with savePrimaryClub from either the
 * plain or the coach club list, depending on coaching features. Only after the preferences are
 * written does it run the club member delete and insert queries and pass the primary club's
 * membership to clubMemberInteractor. The init block assigns the collaborators by hand at
 * construction.
 */
package velrato.android.common.domain.db.user.operation

import android.text.TextUtils
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.clubmember.operation.DeleteClubMembersByUserId
import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import java.util.Locale
import javax.inject.Inject

/**
 * Stores the user's profile in the preferences and replaces the user's club memberships.
 */
class InsertUser(val user: User) : AsyncDatabaseTransaction() {

    /**
     * Assigned in init; only its hasCoachingFeatures result is used, to decide whether clubIds or
     * coachClubIds drives the primary club.
     */
    @Inject
    lateinit var userDetails: UserDetails
    /**
     * Built in init with its own mapper and repository; used once at the end of performWork to
     * store the primary club's membership.
     */
    @Inject
    lateinit var clubMemberInteractor: ClubMemberInteractor

    init {
        UserMapper().userDetails = UserDetails.fromApplicationComponent()
        userDetails = UserDetails.fromApplicationComponent()
        // The interactor's repository is wired here as well, so updatePrefs has its dependencies
        // without an injection pass.
        clubMemberInteractor = ClubMemberInteractor().apply {
            dataMapper = ClubMemberDataMapper()
            clubMemberRepository = ClubMemberRepository().apply {
                userDetails = UserDetails.fromApplicationComponent()
                mapper = ClubMemberMapper()
            }
        }
    }

    override fun performWork(): Int {
        // putInt needs an Int, so the Long id is clamped first; for example 3000000000 becomes
        // 2147483647 and -3000000000 becomes -2147483648.
        val userId = user.userId.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
        val lengthUsesMetric = user.height.unit == HeightUnit.CM
        val weightUsesMetric = user.weightUnit == WeightUnit.KG
        // Read before any writes; it only gates whether the email is stored below.
        val actAsUser = VelratoAppBase.prefs.getBooleanWithDefault("dev.act_as_user", false)
        val isPro = user.proUser
        // Both null and "" fall back to "en", so profile.language is never stored empty.
        val language = if (user.language.isNullOrEmpty()) "en" else user.language

        // Each key gets its own editor and apply(), so every field is a separate asynchronous
        // SharedPreferences commit.
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.prouser", isPro).apply()
        VelratoAppBase.prefs.preferences.edit().putInt("profile.userid", userId).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.lastmodified", user.lastModified.getMillis()).apply()
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.length_uses_metric", lengthUsesMetric).apply()
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.weight_uses_metric", weightUsesMetric).apply()
        VelratoAppBase.prefs.preferences.edit().putBoolean(
            "profile.activated",
            user.activated
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putString("profile.language", language).apply()
        // Only the gender's initial is stored, not the whole value.
        VelratoAppBase.prefs.preferences.edit().putString("profile.gender", user.gender.initial).apply()
        VelratoAppBase.prefs.preferences.edit().putFloat(
            "profile.length",
            user.height.value.toFloat()
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putFloat(
            "profile.weight",
            user.weight.value
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.total_min", user.totalMin).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.total_km", user.totalKm).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.total_kcal",
            user.totalKcal
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.fitnesspoints", user.fitnessPoints).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.nr_likes", user.nrLikes).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.nr_followers", user.nrFollowers).apply()
        VelratoAppBase.prefs.preferences.edit().putLong("profile.nr_following", user.nrFollowing).apply()
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.has_coach", user.hasCoach).apply()

        // store the email, unless acting as another user or using a test account
        if (!actAsUser && !VelratoAppBase.prefs.hasTestAccount()) {
            VelratoAppBase.prefs.email = user.email
        }

        // These six keys always end up set, with "-" standing for a null or empty value.
        putStringOrDash("profile.fullname", user.fullName)
        putStringOrDash("profile.firstname", user.firstName)
        putStringOrDash("profile.lastname", user.lastName)
        putStringOrDash("profile.username", user.username)
        putStringOrDash("profile.username_url", user.usernameUrl)
        putStringOrDash("profile.birthdate", user.birthdate)
        // Unlike the keys above, an empty city, country or timezone leaves any earlier stored
        // value in place.
        putStringIfNotEmpty("profile.city", user.city)
        putStringIfNotEmpty("profile.country", user.country)
        putStringIfNotEmpty("profile.timezone", user.timezone)

        // default content lang from device locale
        val contentLang = user.contentLang.let {
            if (it.isNullOrEmpty()) {
                // Locale.getDefault().language is the device's ISO language code, e.g. "de" on a
                // German device.
                Locale.getDefault().language
            } else {
                it
            }
        }

        VelratoAppBase.prefs.preferences.edit().putString("profile.content_lang", contentLang).apply()

        // keep the stored order of the metrics, metrics new to the preferences go last
        val prefs = VelratoAppBase.prefs
        val userMetrics = user.selectedMetrics

        val selectedMetricsInPreference = LinkedHashSet<String>()
        val selectedMetricsNotInPreference = LinkedHashSet<String>()
        val storedMetrics = prefs.selectedMetrics
        storedMetrics.forEach {
            if (userMetrics.contains(it)) {
                selectedMetricsInPreference.add(it)
            }
        }
        userMetrics.forEach {
            if (!storedMetrics.contains(it)) {
                selectedMetricsNotInPreference.add(it)
            }
        }

        // Example: stored [a, b, c] and user [c, d, a] give in-preference [a, c] and new [d], so
        // [a, c, d] is saved and b is dropped.
        val sortedSelectedMetrics = LinkedHashSet<String>().apply {
            addAll(selectedMetricsInPreference)
            addAll(selectedMetricsNotInPreference)
        }

        prefs.selectedMetrics = sortedSelectedMetrics

        val clubIds = user.clubIds
        // With no clubs at all, the else branch below clears every club-derived key.
        if (clubIds.isNotEmpty()) {
            // if the user has coaching features, we get the primary club from coach clubs, see below
            if (!userDetails.hasCoachingFeatures()) {
                // Coaching users skip this, so their primary club only changes in the coach club
                // block further down.
                savePrimaryClub(clubIds)
            }
            VelratoAppBase.prefs.preferences.edit().putString(
                "profile.clubs",
                joinClubIds(clubIds)
            ).apply()
        } else {
            // clear primary club and clubs if the user has none anymore
            VelratoAppBase.prefs.preferences.edit().remove("profile.primary_club").apply()
            VelratoAppBase.prefs.preferences.edit().remove("profile.clubs").apply()
            // Besides the two keys, the app-level primary club is cleared too, along with every
            // key prefixed "feature." or "member.".
            VelratoAppBase.clearPrimaryClub()
            // also remove all feature and member keys
            VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "feature.")
            VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "member.")
        }

        // delete admin clubs
        VelratoAppBase.prefs.preferences.edit().remove("profile.admin_clubs").apply()
        // The key is removed first, so an empty admin list leaves no stale value from a previous
        // profile.
        val adminClubIds = user.adminClubIds
        if (adminClubIds.isNotEmpty()) {
            VelratoAppBase.prefs.preferences.edit().putString(
                "profile.admin_clubs",
                joinClubIds(adminClubIds)
            ).apply()
        }

        // Coach clubs - saves primary club if it's not set or not among them
        VelratoAppBase.prefs.preferences.edit().remove(
            "profile.coach_clubs"
        ).apply()
        val coachClubIds = user.coachClubIds
        if (coachClubIds.isNotEmpty()) {
            // If user has the coaching features, their primary club is derived from the coach clubs they're part of.
            if (userDetails.hasCoachingFeatures()) {
                // A coaching user with an empty coach club list gets no primary club update from
                // either block.
                savePrimaryClub(coachClubIds)
            }

            VelratoAppBase.prefs.preferences.edit().putString(
                "profile.coach_clubs",
                joinClubIds(coachClubIds)
            ).apply()
        }

        // Employee clubs
        VelratoAppBase.prefs.preferences.edit().remove(
            "profile.employee_clubs"
        ).apply()
        val employeeClubIds = user.employeeClubIds
        if (employeeClubIds.isNotEmpty()) {
            VelratoAppBase.prefs.preferences.edit().putString(
                "profile.employee_clubs",
                joinClubIds(employeeClubIds)
            ).apply()
        }

        // Avatar
        VelratoAppBase.prefs.preferences.edit().remove(
            "profile.avatar"
        ).apply()
        val avatar = user.avatar
        // Whitespace-only values such as "  " have a trimmed length of 0, so the key stays
        // removed.
        if (!avatar.isNullOrEmpty() && TextUtils.getTrimmedLength(avatar) > 0) {
            VelratoAppBase.prefs.preferences.edit().putString(
                "profile.avatar",
                avatar
            ).apply()
        }

        // Cover Image
        VelratoAppBase.prefs.preferences.edit().remove(
            "profile.coverimg"
        ).apply()
        val coverImage = user.coverImage
        if (!coverImage.isNullOrEmpty() && TextUtils.getTrimmedLength(coverImage) > 0) {
            VelratoAppBase.prefs.preferences.edit().putString(
                "profile.coverimg",
                coverImage
            ).apply()
        }

        // update last updated preference
        VelratoAppBase.prefs.preferences.edit().putLong(
            "profile.lastupdate",
            System.currentTimeMillis()
        ).apply()

        // deletes all the existing memberships from user
        subscribeSafely(DeleteClubMembersByUserId(user).query())

        // store club partnership membership fields for user
        val clubMembers = user.clubMembers
        // The insert is subscribed after the delete, so the rows from clubMembers replace the ones
        // that were just removed.
        subscribeSafely(InsertClubMembers(clubMembers).query())

        // save primary club partnership membership
        clubMembers.find {
            // This reads the primary club after savePrimaryClub may have changed it above; find
            // yields null when no member matches.
            it.clubId == VelratoAppBase.prefs.primaryClub
        }.let {
            // updatePrefs receives the matching member or null.
            clubMemberInteractor.updatePrefs(it)
        }

        // Returns 1 whenever the work finishes without throwing, whatever was written.
        return 1
    }

    /**
     * Example: [3, 17] becomes "|3|17|"; every id, the first and last included, sits between two
     * pipes.
     */
    fun joinClubIds(clubIds: List<Int>): String {
        val stringBuilder = StringBuilder().append('|')
        clubIds.forEach {
            stringBuilder.append(it).append('|')
        }
        return stringBuilder.toString()
    }

    /**
     * Null or "" is stored as "-"; a whitespace-only string is stored unchanged.
     */
    fun putStringOrDash(key: String, string: String?) {
        if (string.isNullOrEmpty()) {
            VelratoAppBase.prefs.preferences.edit().putString(key, "-").apply()
        } else {
            VelratoAppBase.prefs.preferences.edit().putString(key, string).apply()
        }
    }

    /**
     * Returns without writing on null or "", leaving the key as it was.
     */
    fun putStringIfNotEmpty(key: String, string: String?) {
        if (string.isNullOrEmpty()) {
            return
        }

        VelratoAppBase.prefs.preferences.edit().putString(key, string).apply()
    }

    /**
     * Callers only pass non-empty lists; an empty one with no primary club set would fail at
     * clubIds[0].
     */
    fun savePrimaryClub(clubIds: List<Int>) {
        // Example: with primary club 5, ids [7, 5] keep 5, while ids [7, 9] replace it with 7, the
        // first id.
        val shouldUpdate = !VelratoAppBase.prefs.hasPrimaryClub() || !clubIds.contains(VelratoAppBase.prefs.primaryClub.toInt())
        if (shouldUpdate) {
            VelratoAppBase.prefs.preferences.edit().putLong("profile.primary_club", clubIds[0].toLong()).apply()
        }
    }
}
