/*
 * Turns a club into a ClubDetailItem, either from the API JSON model or from the stored Club. Both
 * paths build the contact section the same way: a non-empty print logo wins over the regular logo
 * and becomes a thumbnail URL, and the section is enabled only when schedules are enabled and the
 * club is the user's active club. Optional sections become null when their source is empty or
 * cannot be parsed. Dependencies are field-injected, so injection must run before either mapping
 * method is called.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.model

import android.graphics.Color

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServiceItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem

import javax.inject.Inject

class ClubDetailItemMapper @Inject constructor() {

    @Inject
    lateinit var platformUrl: PlatformUrl
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var userMapper: UserMapper
    @Inject
    lateinit var userDetails: UserDetails

    @Suppress("ComplexMethod")
    fun mapClub(club: ClubV1JsonModel): ClubDetailItem {
        // Image
        var logo = club.logo
        // An empty print logo falls back to the regular logo; with neither, image stays null.
        if (club.print_logo != null && !club.print_logo.isNullOrEmpty()) {
            logo = club.print_logo
        }

        val image = logo?.let { imageLoader.getThumbUrl(it, ImageQualityPath.CLUB_IMAGE_300_120) }

        // Gradient light
        val gradientLight = try {
            // The stored colour has no leading hash. A null value becomes "#null" and fails to
            // parse, so any bad value is logged and recorded, and the contact gets a null gradient
            // instead of the whole mapping failing.
            Color.parseColor("#" + club.gradient_light)
        } catch (e: Exception) {
            Logger.d("Color : " + club.gradient_light)
            Logger.recordException(e)
            null
        }

        // Example: with schedules enabled and active club 42, a club_id of 42 gives true and any
        // other id gives false.
        val enabled = clubFeatures.isScheduleEnabled && userDetails.getActiveClubId() == club.club_id.toLong()

        // Contact view
        val clubContact = ClubContactItem(club.club_id.toLong(), club.name, image, gradientLight,
            club.email, club.website, club.phone, club.fb_page, enabled)

        // Opening hours view
        val clubOpeningHours = club.opening_periods
            ?.let {
                // An empty list gives null, just as a missing list does, so no empty hours section
                // is shown.
                if (it.isEmpty()) {
                    return@let null
                }
                val openingPeriods = it.map { streamData ->
                    ClubOpeningPeriod(streamData.day, streamData.start, streamData.end)
                }.toList()
                ClubOpeninghoursItem(openingPeriods, club.opening_notes)
            }

        // Location view
        val clubLocation = try {
            // A missing or non-numeric coordinate throws, and the catch drops only the location
            // section.
            val latitude = club.gps_location.lat.toDouble()
            val longitude = club.gps_location.lng.toDouble()
            ClubLocationItem(club.name, club.formatted_address, Pair(latitude, longitude))
        } catch (e: Exception) {
            null
        }

        // Services view
        val clubServices = club.services
            ?.let {
                if (it.isEmpty()) {
                    return@let null
                }

                // Service icons are served from the platform's static host
                val serviceUrlIcon = platformUrl.hostnameStatic + "/images/club_services/"

                // Example: icon "gym.png" becomes hostnameStatic +
                // "/images/club_services/gym.png", paired with the service text.
                val services = it.map { streamData -> ClubServiceItem("$serviceUrlIcon${streamData.icon}", streamData.text) }
                ClubServicesItem(services)
            }

        return ClubDetailItem(club.club_id.toLong(), clubContact, clubOpeningHours, clubLocation, clubServices)
    }

    /** The same detail item from a stored club (the user's active club). */
    fun mapFrom(club: Club): ClubDetailItem {
        val logo = if (!club.printLogo.isNullOrEmpty()) club.printLogo else club.logo
        val image = logo?.let { imageLoader.getThumbUrl(it, ImageQualityPath.CLUB_IMAGE_300_120) }
        // Compares remoteId, the same rule mapClub uses for club_id.
        val enabled = clubFeatures.isScheduleEnabled && userDetails.getActiveClubId() == club.remoteId
        val contact = ClubContactItem(club.remoteId, club.name, image, club.gradientLight,
            club.email, club.website, club.phone, club.facebookPage, enabled)
        // Empty opening hours give null, the same as in mapClub.
        val openingHours = club.openingHours.takeIf { it.isNotEmpty() }?.let { periods ->
            ClubOpeninghoursItem(periods.map { ClubOpeningPeriod(it.day, it.start, it.end) }, club.openingNotes)
        }
        // The stored location is "latitude,longitude"; without a valid one the location section is left out.
        val location = try {
            val (latitude, longitude) = club.gpsLocation.split(",").map { it.trim().toDouble() }
            ClubLocationItem(club.name, club.formattedAddress, Pair(latitude, longitude))
        } catch (e: Exception) {
            null
        }
        // Services are always null on this path, so a stored club shows no services section.
        return ClubDetailItem(club.remoteId, contact, openingHours, location, null)
    }
}
