package velrato.android.common.domain.db.club.operation

import android.content.ContentValues

import com.bluelinelabs.logansquare.LoganSquare

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import java.io.IOException

import javax.inject.Inject

/**
 * Attempts to add clubs to the database.
 * Removes the old row of each club first and returns the amount of clubs that were added.
 */
class ReplaceClubs(clubs: List<*>) : AsyncDatabaseListTransaction(clubs) {

    /**
     * Assigned by hand in the init block below, so the field is filled even though nothing injects
     * into this instance.
     */
    @Inject lateinit var mapper: ClubMapper

    /**
     * The built component is only used to call createUserDetails; the mapper and its feature and
     * subscribed-content mappers are constructed directly.
     */
    init {
        // The mapper and its own mappers are set up by hand
        DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.applicationComponent).build().apply {
            val clubFeatureMapper = ClubFeatureMapper()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            createUserDetails()
            mapper = ClubMapper().apply {
                this.clubFeatureMapper = clubFeatureMapper
                this.clubSubscribedContentMapper = clubSubscribedContentMapper
            }
        }
    }

    /**
     * Returns 1 when the club row was inserted and 0 otherwise, so the list transaction can sum
     * the count over all clubs.
     */
    override fun executeForItem(item: Any): Int {
        var count = 0
        // Items must be Club instances; any other type throws ClassCastException here.
        val club = item as Club
        val clubId = club.remoteId

        /* Remove old value first */
        database.delete(
            ClubTable.getTableName(),
            getWhereClause(ClubTable.getIdColumn(), clubId),
            getWhereArgs(clubId)
        )

        // The old row for this remote id was deleted above, so inserting a fresh row replaces it
        // instead of duplicating it.
        val values = ContentValues()

        values.put(ClubTable.getIdColumn(), club.remoteId)
        values.put(ClubTable.getSuperclubIdColumn(), club.superclubId)
        values.put(ClubTable.getUrlIdColumn(), club.urlId)
        values.put(ClubTable.getNameColumn(), club.name)
        values.put(ClubTable.getDomainColumn(), club.domain)
        values.put(ClubTable.getDescriptionColumn(), club.description)
        values.put(ClubTable.getLogoColumn(), club.logo)
        values.put(ClubTable.getPrintLogoColumn(), club.printLogo)
        values.put(ClubTable.getLogoBgColumn(), club.background)
        values.put(ClubTable.getInfoLinkColumn(), club.clubInfoLink)
        values.put(
            ClubTable.getHoursColumn(), try {
                LoganSquare.serialize(
                    club.openingHours,
                    ClubOpeningPeriodJsonModel::class.java
                )
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        )
        values.put(ClubTable.getHoursNotesColumn(), club.openingNotes)
        values.put(ClubTable.getFacebookPageColumn(), club.facebookPage)
        values.put(ClubTable.getProLinkColumn(), club.proLink)
        values.put(ClubTable.getWebsiteColumn(), club.website)
        values.put(ClubTable.getEmailColumn(), club.email)
        values.put(ClubTable.getClubInfoCoverIamgeColumn(), club.clubInfoCoverImage)
        values.put(ClubTable.getLocationColumn(), club.gpsLocation)
        values.put(ClubTable.getFormattedAddressColumn(), club.formattedAddress)
        values.put(ClubTable.getStreetNameColumn(), club.streetName)
        values.put(ClubTable.getCityColumn(), club.city)
        values.put(ClubTable.getZipcodeColumn(), club.zipCode)
        values.put(ClubTable.getCountrycodeColumn(), club.countryCode)
        values.put(ClubTable.getCurrencySignColumn(), club.currencySign)
        values.put(ClubTable.getPhoneColumn(), club.phone)
        values.put(ClubTable.getLangColumn(), club.lang)
        values.put(ClubTable.getAndroidApplicationIdColumn(), club.androidAppId)
        values.put(ClubTable.getIosApplicationIdColumn(), club.iosAppId)
        values.put(ClubTable.getNetworkIdColumn(), club.portalGroupId)

        values.put(
            ClubTable.getServicesColumn(), try {
                LoganSquare.serialize(club.services, ClubServiceJsonModel::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        )

        values.put(ClubTable.getColourColumn(), club.color)
        values.put(ClubTable.getGradientStartColumn(), club.gradientLight)
        values.put(ClubTable.getGradientEndColumn(), club.gradientDark)
        values.put(ClubTable.getAccentColorColumn(), club.accentColor)
        values.put(ClubTable.getAffiliateShopLinkColumn(), club.affiliateShopLink)
        // Booleans are stored as 1 or 0 integers.
        values.put(ClubTable.getIsNonfitnessColumn(), if (club.isNonFitness) 1 else 0)
        values.put(ClubTable.getIsFreemiumCoachingColumn(), if (club.isFreemiumCoaching) 1 else 0)

        val coachMembership = club.coachMembership

        // Without a coach membership both membership columns are left out of the values, so the
        // inserted row gets the column defaults.
        if (coachMembership != null) {
            values.put(ClubTable.getCoachMembershipTypeColumn(), coachMembership.typeName)
            values.put(ClubTable.getCoachMembershipMaxClientsColumn(), coachMembership.maxClients)
        }

        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as added.
        val success = database.insert(ClubTable.getTableName(), null, values) > 0

        if (success) {
            count++
        }

        return count
    }
}
