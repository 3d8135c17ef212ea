/*
 * Holds a club's profile, branding, address and contact data exactly as passed to the constructor.
 * The init block replaces null opening hours and services with new empty lists, so readers never
 * need a null check on those two. Features, subscribed content and home screen settings are
 * mutable and start out empty or null, to be assigned after construction. The coordinates getter
 * parses gpsLocation again on every access instead of caching the result.
 */
package velrato.android.common.domain.model.club

import android.text.TextUtils

import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent

/**
 * openingHours and services are plain constructor parameters rather than properties, so the class
 * can declare non-null properties with the same names and fill them in init.
 */
class Club @JvmOverloads constructor(
    val remoteId: Long,
    var superclubId: Long?,
    val urlId: String,
    val name: String,
    val facebookPage: String?,
    val proLink: String?,
    val description: String?,
    val logo: String?,
    val printLogo: String?,
    val domain: String,
    val background: String?,
    val color: Int,
    val gradientLight: Int,
    val gradientDark: Int,
    val clubInfoLink: String?,
    val androidAppId: String,
    val iosAppId: String,
    openingHours: List<ClubOpeningPeriodJsonModel>?,
    val openingNotes: String?,
    val countryCode: String,
    val currencySign: String?,
    val streetName: String,
    val zipCode: String?,
    val city: String?,
    val website: String?,
    val email: String?,
    val phone: String?,
    val gpsLocation: String,
    val accentColor: Int,
    val formattedAddress: String,
    val lang: String,
    val clubInfoCoverImage: String?,
    val portalGroupId: Int,
    services: List<ClubServiceJsonModel>?,
    val affiliateShopLink: String?,
    val isNonFitness: Boolean,
    val isFreemiumCoaching: Boolean,
    val coachMembership: CoachMembership?
) {
    /**
     * Declared nullable with a null initializer, but init sets an empty list straight away;
     * because it is a var, callers can still set it back to null.
     */
    var features: List<ClubFeature>? = null
    var subscribedContent: List<SubscribedContent>
    var customHomeScreenSettings: CustomHomeScreenSettings? = null

    /**
     * Non-null even when the constructor received null, in which case it is a fresh empty
     * ArrayList.
     */
    val openingHours: List<ClubOpeningPeriodJsonModel>
    val services: List<ClubServiceJsonModel>

    init {
        this.features = ArrayList<ClubFeature>()
        this.subscribedContent = emptyList()
        // Inside init the bare name is the nullable constructor parameter and this.openingHours is
        // the property; dropping the this. prefix on the left would target the parameter and break
        // the assignment.
        if (openingHours == null) {
            this.openingHours = ArrayList<ClubOpeningPeriodJsonModel>()
        } else {
            this.openingHours = openingHours
        }
        if (services == null) {
            this.services = ArrayList<ClubServiceJsonModel>()
        } else {
            this.services = services
        }
    }

    /**
     * Latitude and longitude parsed from the comma separated gps location, or null when it can't be parsed.
     */
    val coordinates: Pair<Double, Double>?
        get() {
            var coordinates: Pair<Double, Double>?
            try {
                val latitude = gpsLocation.split(",")[0].toDouble()
                val longitude = gpsLocation.split(",")[1].toDouble()
                coordinates = Pair<Double, Double>(latitude, longitude)
            } catch (e: Exception) {
                coordinates = null
            }
            return coordinates
        }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so an empty printLogo
     * counts as no print logo.
     */
    fun hasPrintLogo(): Boolean {
        return !TextUtils.isEmpty(this.printLogo)
    }
}
