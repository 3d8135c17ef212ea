/*
 * Turns club data into Club domain objects from two sources: API JSON models (ClubV0JsonModel) and
 * rows of a cursor over ClubTable. The JSON path also builds the club's feature list through the
 * injected ClubFeatureMapper, and its subscribed content through ClubSubscribedContentMapper.
 * mapCursor sets neither features nor subscribed content. Colors arrive as strings in JSON and are
 * converted to ints by parseColor, while the cursor already holds them as ints. Opening periods
 * and services sit in the cursor as JSON text and are parsed back with LoganSquare.
 */
package velrato.android.common.domain.model.club

import android.database.Cursor
import android.graphics.Color
import android.text.TextUtils
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import velrato.android.common.domain.api.club.jsonmodel.CoachMembershipJsonModel
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import java.io.IOException
import javax.inject.Inject

/**
 * Implements both the JSON-model and cursor mapper contracts. Its only state is the two injected
 * helper mappers, which are read only inside mapJsonModel.
 */
class ClubMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubV0JsonModel, Club>, Mapper.CursorMapper<Club> {

    /**
     * lateinit, so field injection must run before mapJsonModel is called; reading it earlier
     * throws UninitializedPropertyAccessException. Used only to create the per-club
     * ClubFeatureList.
     */
    @Inject
    lateinit var clubFeatureMapper: ClubFeatureMapper

    /**
     * Consulted only when a JSON model carries subscribed_content. Like the field above, it must
     * be injected before first use.
     */
    @Inject
    lateinit var clubSubscribedContentMapper: ClubSubscribedContentMapper

    /**
     * Maps the models one by one in input order, so the result has the same size and order as the
     * input; an empty input gives an empty list. The list is presized to the input count.
     */
    override fun mapJsonModels(jsonModels: List<ClubV0JsonModel>): List<Club> {
        // Capacity equals the input size, so adding one Club per model never resizes the list.
        val clubs = ArrayList<Club>(jsonModels.size)
        for (jsonModel in jsonModels) {
            clubs.add(mapJsonModel(jsonModel))
        }

        return clubs
    }

    /**
     * Reads only the row at the cursor's current position, so the caller must have moved the
     * cursor onto a row first. Every getColumnIndexOrThrow call throws IllegalArgumentException if
     * that ClubTable column is missing from the query's projection, so the query must select all
     * of them.
     */
    override fun mapCursor(cursor: Cursor): Club {

        // Starting with an empty list means a null or empty column, or JSON that fails to parse,
        // yields an empty list instead of null. Only IOException is caught here; a missing column
        // still propagates from getColumnIndexOrThrow.
        var openingPeriods: List<ClubOpeningPeriodJsonModel> = ArrayList()
        try {
            val openingHoursMetadata = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.hoursColumn))
            if (!TextUtils.isEmpty(openingHoursMetadata)) {
                // Stored as a JSON array string and deserialized with LoganSquare into
                // opening-period models, the same type the JSON path passes straight through.
                openingPeriods = LoganSquare.parseList<ClubOpeningPeriodJsonModel>(openingHoursMetadata, ClubOpeningPeriodJsonModel::class.java)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        
        // Same fallback as opening periods: empty list on an empty column or an IOException while
        // parsing.
        var services: List<ClubServiceJsonModel> = ArrayList()
        try {
            val servicesJSON = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.servicesColumn))
            if (!TextUtils.isEmpty(servicesJSON)) {
                services = LoganSquare.parseList<ClubServiceJsonModel>(servicesJSON, ClubServiceJsonModel::class.java)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A coach membership exists only when the type is non-empty and the client limit is above
        // zero. For example, type "x" with a limit of 0 leaves coachMembership null. The same rule
        // is applied in mapJsonModel.
        val coachMembershipType = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.coachMembershipTypeColumn))
        val allowedClients = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.coachMembershipMaxClientsColumn))
        var coachMembership: CoachMembership? = null
        if (!coachMembershipType.isNullOrEmpty() && allowedClients > 0) {
            coachMembership = CoachMembership(typeName = coachMembershipType, maxClients = allowedClients)
        }

        // Colors and gradients are read back as ints exactly as stored, with no parseColor step.
        // gpsLocation is the stored "lat,lng" string, and the two flags are read through
        // CursorHelper.getBoolean.
        return Club(
                remoteId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubTable.idColumn)),
                superclubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubTable.superclubIdColumn)),
                urlId = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.urlIdColumn)),
                name = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.nameColumn)),
                facebookPage = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.facebookPageColumn)),
                proLink = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.proLinkColumn)),
                description = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.descriptionColumn)),
                logo = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.logoColumn)),
                printLogo = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.printLogoColumn)),
                domain = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.domainColumn)),
                background = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.logoBgColumn)),
                color = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.colourColumn)),
                gradientLight = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.gradientStartColumn)),
                gradientDark = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.gradientEndColumn)),
                clubInfoLink = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.infoLinkColumn)),
                androidAppId = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.androidApplicationIdColumn)),
                iosAppId = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.iosAppIdColumn)),
                openingHours = openingPeriods,
                openingNotes = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.hoursNotesColumn)),
                countryCode = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.countryCodeColumn)),
                currencySign = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.currencySignColumn)),
                streetName = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.streetNameColumn)),
                zipCode = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.zipcodeColumn)),
                city = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.cityColumn)),
                website = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.websiteColumn)),
                email = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.emailColumn)),
                phone = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.phoneColumn)),
                gpsLocation = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.locationColumn)),
                accentColor = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.accentColorColumn)),
                formattedAddress = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.formattedAddressColumn)),
                lang = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.langColumn)),
                clubInfoCoverImage = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.clubInfoCoverImageColumn)),
                portalGroupId = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.portalGroupIdColumn)),
                affiliateShopLink = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.affiliateShopLinkColumn)),
                isNonFitness = CursorHelper.getBoolean(cursor, ClubTable.isNonfitnessColumn),
                isFreemiumCoaching = CursorHelper.getBoolean(cursor, ClubTable.isFreemiumCoachingColumn),
                coachMembership = coachMembership,
                services = services)
    }

    /**
     * Builds the Club from the API model, then attaches a feature list with one entry per option
     * and, if present, the subscribed content. Color fields go through parseColor, so bad values
     * become black instead of failing the whole mapping.
     */
    override fun mapJsonModel(jsonModel: ClubV0JsonModel): Club {
        // Joins coordinates as "lat,lng"; for example, lat 52.1 and lng 4.3 give "52.1,4.3".
        // gps_location is dereferenced directly, so it must be present.
        val gpsLocation = "${jsonModel.gps_location.lat},${jsonModel.gps_location.lng}"

        // The API may omit these flags; a missing value is treated as false.
        val isNonFitness = jsonModel.is_nonfitness ?: false
        val isFreemiumCoaching = jsonModel.is_freemium_coaching ?: false

        val coachMembershipJsonModel: CoachMembershipJsonModel? = jsonModel.coach_app_membership

        // Stays null unless the JSON has a membership object with a non-empty type and a positive
        // max_clients.
        var coachMembership: CoachMembership? = null
        if (coachMembershipJsonModel != null) {
            val membershipLevel = coachMembershipJsonModel.type
            if (!membershipLevel.isNullOrEmpty() && coachMembershipJsonModel.max_clients > 0) {
                coachMembership =  CoachMembership(membershipLevel, coachMembershipJsonModel.max_clients)
            }
        }

        // id is widened to Long for remoteId and again for the feature and subscribed-content keys
        // below. A null currency_sign is stored as an empty string.
        val club = Club(
                remoteId = jsonModel.id.toLong(),
                superclubId = jsonModel.superclub_id,
                urlId = jsonModel.url_id,
                name = jsonModel.name,
                facebookPage = jsonModel.fb_page,
                proLink = jsonModel.pro_link,
                description = jsonModel.description,
                logo = jsonModel.logo,
                printLogo = jsonModel.print_logo,
                domain = jsonModel.domain,
                background = jsonModel.background,
                color = parseColor(jsonModel.color),
                gradientLight = parseColor(jsonModel.gradient_light),
                gradientDark = parseColor(jsonModel.gradient_dark),
                clubInfoLink = jsonModel.club_info_link,
                androidAppId = jsonModel.android_application_id,
                iosAppId = jsonModel.ios_app_id,
                openingHours = jsonModel.opening_periods,
                openingNotes = jsonModel.opening_notes,
                countryCode = jsonModel.country_code,
                currencySign = if (jsonModel.currency_sign != null) jsonModel.currency_sign else "",
                streetName = jsonModel.street_name,
                zipCode = jsonModel.zipcode,
                city = jsonModel.city,
                website = jsonModel.website,
                email = jsonModel.email,
                phone = jsonModel.phone,
                gpsLocation = gpsLocation,
                accentColor = parseColor(jsonModel.accent_color),
                formattedAddress = jsonModel.formatted_address,
                lang = jsonModel.lang,
                clubInfoCoverImage = jsonModel.club_info_cover_image,
                portalGroupId = jsonModel.portal_group_id,
                affiliateShopLink = jsonModel.affiliate_shop_link,
                isNonFitness = isNonFitness,
                isFreemiumCoaching = isFreemiumCoaching,
                coachMembership = coachMembership,
                services = jsonModel.services)

        // Every feature below is tagged with features.clubId, so all entries share the club's id.
        // Each option is added unconditionally, with its enabled value taken from the matching
        // JSON flag.
        val features = clubFeatureMapper.ClubFeatureList(jsonModel.id.toLong())
        val clubFeatures = jsonModel.features
        features.add(ClubFeature(ClubFeatureOption.QR_CODES, features.clubId, clubFeatures.enable_qrcodes))
        features.add(ClubFeature(ClubFeatureOption.COMMUNITY, features.clubId, clubFeatures.enable_community))
        features.add(ClubFeature(ClubFeatureOption.CHALLENGES, features.clubId, clubFeatures.enable_challenges))
        features.add(ClubFeature(ClubFeatureOption.PROGRESS_TRACKER, features.clubId, clubFeatures.enable_progress_tracker))
        features.add(ClubFeature(ClubFeatureOption.ACTIVITY_CALENDAR, features.clubId, clubFeatures.enable_activity_calendar))
        features.add(ClubFeature(ClubFeatureOption.TRAINING, features.clubId, clubFeatures.enable_training))
        features.add(ClubFeature(ClubFeatureOption.CLUB_PLANS, features.clubId, clubFeatures.enable_club_plans))
        features.add(ClubFeature(ClubFeatureOption.PLATFORM_PLANS, features.clubId, clubFeatures.enable_platform_plans))
        features.add(ClubFeature(ClubFeatureOption.PLAN_CREATION, features.clubId, clubFeatures.enable_plan_creation))
        features.add(ClubFeature(ClubFeatureOption.CUSTOM_HOME_SCREEN, features.clubId, clubFeatures.enable_custom_homescreen))
        features.add(ClubFeature(ClubFeatureOption.COACHES_COACH_ALL, features.clubId, clubFeatures.enable_coaches_coach_all))
        features.add(ClubFeature(ClubFeatureOption.NUTRITION, features.clubId, clubFeatures.enable_nutrition))
        features.add(ClubFeature(ClubFeatureOption.EXTRA_CALORIES, features.clubId, clubFeatures.enable_extra_calories))
        features.add(ClubFeature(ClubFeatureOption.CLUB_FINDER, features.clubId, clubFeatures.enable_clubfinder))
        features.add(ClubFeature(ClubFeatureOption.TOUCH_APP, features.clubId, clubFeatures.enable_touch_app))
        features.add(ClubFeature(ClubFeatureOption.COACH_FINDER, features.clubId, clubFeatures.enable_coach_finder))
        features.add(ClubFeature(ClubFeatureOption.QUESTIONNAIRES, features.clubId, clubFeatures.enable_questionnaires))
        features.add(ClubFeature(ClubFeatureOption.VIEW_CREDITS, features.clubId, clubFeatures.clients_can_view_credits))
        features.add(ClubFeature(ClubFeatureOption.ADMINISTRATION_MODULE, features.clubId, clubFeatures.enable_administration_module))
        features.add(ClubFeature(ClubFeatureOption.SCHEDULE, features.clubId, clubFeatures.enable_schedule))
        features.add(ClubFeature(ClubFeatureOption.CUSTOM_GOALS, features.clubId, clubFeatures.enable_custom_goals))
        features.add(ClubFeature(ClubFeatureOption.ACCOUNT_INFO, features.clubId, clubFeatures.feature_club_account_info))
        features.add(ClubFeature(ClubFeatureOption.HABITS, features.clubId, clubFeatures.enable_habits))
        // Inverted on purpose: the JSON flag hides the personal-info intake step, but the feature
        // stores whether it is shown. So hide_app_intake_personal_info = true gives an entry with
        // false.
        features.add(ClubFeature(ClubFeatureOption.APP_INTAKE_PERSONAL_INFO, features.clubId, !clubFeatures.hide_app_intake_personal_info))
        // Not inverted: here the stored value keeps the JSON "hide" meaning, so true means gender
        // options are hidden.
        features.add(ClubFeature(ClubFeatureOption.HIDE_GENDER, features.clubId, clubFeatures.hide_all_gender_options))
        features.add(ClubFeature(ClubFeatureOption.FITNESS_ON_DEMAND, features.clubId, clubFeatures.enable_fitness_on_demand))
        features.add(ClubFeature(ClubFeatureOption.FITNESS_ON_DEMAND_FOR_NON_PRO_USERS, features.clubId, clubFeatures.enable_fitness_on_demand_for_non_pro_users))
        features.add(ClubFeature(ClubFeatureOption.MINDVIBE, features.clubId, clubFeatures.enable_mindvibe))
        features.add(ClubFeature(ClubFeatureOption.CLASS_SCHEDULE_DAY_VIEW, features.clubId, clubFeatures.enable_class_schedule_day_view))

        // All four device options are always added. Each one is enabled only if its key string
        // appears in enabled_devices, and a null list disables all four. This keeps the set of
        // options the same for every club.
        val enabledDevices = jsonModel.enabled_devices
        if (enabledDevices != null) {
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_ONYX, features.clubId, enabledDevices.contains("neo_health_onyx")))
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_ONE, features.clubId, enabledDevices.contains("neo_health_one")))
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_GO, features.clubId, enabledDevices.contains("neo_health_go")))
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_PULSE, features.clubId, enabledDevices.contains("neo_health_pulse")))
        } else {
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_ONYX, features.clubId, false))
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_ONE, features.clubId, false))
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_GO, features.clubId, false))
            features.add(ClubFeature(ClubFeatureOption.NEO_HEALTH_PULSE, features.clubId, false))
        }

        // Set after construction because the feature list needs the club id and is built
        // separately from the constructor arguments.
        club.features = features

        // When the API sends no subscribed content, club.subscribedContent is not assigned here.
        val subscribedContentJsonModels = jsonModel.subscribed_content
        if (subscribedContentJsonModels != null) {
            club.subscribedContent = clubSubscribedContentMapper.fromJsonModels(jsonModel.id.toLong(), subscribedContentJsonModels)
        }

        return club
    }

    // Falls back to black when the value is missing or can't be parsed.
    fun parseColor(rawColor: String?): Int {
        // Any exception in the block gives Color.BLACK. A null input fails at the !! and is caught
        // too. Likewise, an empty string becomes "#", which Color.parseColor rejects, so the
        // result is black.
        return try {
            // A three-character shorthand has each digit doubled: "abc" becomes "aabbcc" and then
            // "#aabbcc". Other lengths pass through unchanged.
            val paddedColor = if (rawColor!!.length == 3) {
                // Each character is emitted twice and the pieces are concatenated, for example
                // "f0a" becomes "ff00aa".
                rawColor.map { "$it$it" }.joinToString("")
            } else {
                rawColor
            }
            // Adds the leading "#" that Color.parseColor needs only when it is absent, so "ff0000"
            // and "#ff0000" give the same color.
            val withHash = if (paddedColor.startsWith("#")) {
                paddedColor
            } else {
                "#" + paddedColor
            }
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise. A shorthand that already has a hash, like "#abc"
            // (length 4), is not expanded and so ends up black.
            Color.parseColor(withHash)
        } catch (e: Exception) {
            Color.BLACK
        }

    }
}
