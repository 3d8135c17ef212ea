/*
 * Builds the Onyx settings (gender, birthday, age, height, height text, activity level) as an rx
 * Single. Users with coaching features get them from the selected coach client in the repository.
 * Other users get them from their own UserDetails. The activity level comes from neoHealthOnyx in
 * both cases. The emitted value is also kept in settings, which stays null until a subscriber runs
 * the chain.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model

import android.text.TextUtils

import velrato.android.coaching.R
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.Gender
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx

import app.db.sql.CommonUtils

import java.util.Calendar

import javax.inject.Inject

import kotlin.math.roundToInt

import rx.Single

class NeoHealthOnyxSettingsModel @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var lengthConverter: LengthConverter

    /**
     * Set only by the map in loadSettings, so it stays null until a returned Single has been
     * subscribed and has emitted.
     */
    var settings: NeoHealthOnyxSettings? = null

    fun loadSettings(): Single<NeoHealthOnyxSettings> {
        val single = if (userDetails.hasCoachingFeatures()) {
            coachClientRepository.findSelected().map {
                var birthday: Timestamp? = null
                // No selected client makes this throw, which fails the Single.
                val birthdayString = it!!.birthday
                if (!TextUtils.isEmpty(birthdayString)) {
                    // Birthday is stored as day-month-year
                    val parts = birthdayString!!.split("-".toRegex()).toTypedArray()
                    val calendar = Calendar.getInstance()
                    // For "05-03-1990" this sets day 5, month index 2 and year 1990; fewer than
                    // three parts or non-numeric parts throw and fail the Single.
                    calendar.set(Calendar.DATE, parts[0].toInt())
                    // Calendar months are zero-based, so March (3) becomes 2.
                    calendar.set(Calendar.MONTH, parts[1].toInt() - 1)
                    calendar.set(Calendar.YEAR, parts[2].toInt())
                    birthday = CommonUtils.timestampFromCalendar(calendar, "c", Timestamp.FACTORY)
                }

                // A client with no age gets 0.
                val age = it.age ?: 0
                // The height comes from userDetails.coachClientHeight, not from the client object.
                val height = Height(userDetails.coachClientHeight, HeightUnit.CM)
                val heightValue = height.value
                val heightText = if (userDetails.usesMetric()) {
                    val sb = StringBuilder()
                    sb.append(heightValue).append(" ")
                    CommonUtils.appendResourceString(resourceRetriever, R.string.cm, sb)
                } else {
                    // Total inches are rounded before splitting. For example, 71 inches gives 71 /
                    // 12 = 5.9167, so 5 feet and (0.9167 × 12) rounded = 11 extra inches.
                    val heightInches = lengthConverter.cmToInches(heightValue.toFloat()).roundToInt().toFloat() / 12f
                    val heightFeet = heightInches.toInt()
                    val heightExtraInches = ((heightInches - heightFeet) * 12).roundToInt()
                    resourceRetriever.getResources().getString(R.string.user_length_imperial, heightFeet, heightExtraInches)
                }
                // A client with no gender is treated as MALE.
                val gender = it.gender ?: Gender.MALE
                val activityLevel = neoHealthOnyx.activityLevel

                NeoHealthOnyxSettings(gender, birthday, age, height, heightText, activityLevel)
            }
        } else {
            // This branch reads UserDetails when loadSettings is called rather than on
            // subscription, and wraps the values with Single.just.
            val height = Height(userDetails.heightCm, HeightUnit.CM)
            val gender = userDetails.gender
            val birthday = userDetails.birthday
            val age = userDetails.age
            val heightText = userDetails.heightText
            val activityLevel = neoHealthOnyx.activityLevel

            val settings = NeoHealthOnyxSettings(gender, birthday, age, height, heightText, activityLevel)
            Single.just(settings)
        }

        // Both branches pass through this map, which caches the result before handing it on
        // unchanged.
        return CommonUtils.observeOnMainThread(single.map {
            settings = it
            it
        }, "single.map { retrievedSe\u2026dSchedulers.mainThread())")
    }
}
