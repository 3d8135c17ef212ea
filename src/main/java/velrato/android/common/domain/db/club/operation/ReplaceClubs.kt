/*
 * Writes each Club to the club table, replacing any row that already has its remote id.
 * processItem deletes by id and copies the club's fields into ContentValues, turning opening hours
 * and services into JSON text with LoganSquare. It then inserts the row. It relies on the
 * inherited database, buildIdSelection and idArgs.
 */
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
class ReplaceClubs(clubs: List<Any>) : AsyncDatabaseListTransaction<Any>(clubs) {

    @Inject lateinit var mapper: ClubMapper

    /**
     * Because it is assigned here, the lateinit mapper holds a value once construction ends,
     * whether or not an injector ever runs.
     */
    init {
        // The mapper and its own mappers are set up by hand
        val clubFeatureMapper = ClubFeatureMapper()
        val clubSubscribedContentMapper = ClubSubscribedContentMapper()
        mapper = ClubMapper().apply {
            this.clubFeatureMapper = clubFeatureMapper
            this.clubSubscribedContentMapper = clubSubscribedContentMapper
        }
    }

    override fun processItem(item: Any): Int {
        var count = 0
        // The list must hold only Club instances; any other item makes this cast throw
        // ClassCastException.
        val club = item as Club
        val clubId = club.remoteId

        /* Remove old value first */
        database.delete(
            ClubTable.tableName,
            buildIdSelection(ClubTable.idColumn, clubId),
            idArgs(clubId)
        )

        // Columns never put into these values are left out of the insert, so the table's own
        // defaults apply to them.
        val values = ContentValues()

        values.put(ClubTable.idColumn, club.remoteId)
        values.put(ClubTable.superclubIdColumn, club.superclubId)
        values.put(ClubTable.urlIdColumn, club.urlId)
        values.put(ClubTable.nameColumn, club.name)
        values.put(ClubTable.domainColumn, club.domain)
        values.put(ClubTable.descriptionColumn, club.description)
        values.put(ClubTable.logoColumn, club.logo)
        values.put(ClubTable.printLogoColumn, club.printLogo)
        values.put(ClubTable.logoBgColumn, club.background)
        values.put(ClubTable.infoLinkColumn, club.clubInfoLink)
        // Opening hours are stored as one JSON text column; if serialization throws IOException,
        // the stack trace is printed and the column is written as null.
        values.put(
            ClubTable.hoursColumn, try {
                LoganSquare.serialize(
                    club.openingHours,
                    ClubOpeningPeriodJsonModel::class.java
                )
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        )
        values.put(ClubTable.hoursNotesColumn, club.openingNotes)
        values.put(ClubTable.facebookPageColumn, club.facebookPage)
        values.put(ClubTable.proLinkColumn, club.proLink)
        values.put(ClubTable.websiteColumn, club.website)
        values.put(ClubTable.emailColumn, club.email)
        values.put(ClubTable.clubInfoCoverImageColumn, club.clubInfoCoverImage)
        values.put(ClubTable.locationColumn, club.gpsLocation)
        values.put(ClubTable.formattedAddressColumn, club.formattedAddress)
        values.put(ClubTable.streetNameColumn, club.streetName)
        values.put(ClubTable.cityColumn, club.city)
        values.put(ClubTable.zipcodeColumn, club.zipCode)
        values.put(ClubTable.countryCodeColumn, club.countryCode)
        values.put(ClubTable.currencySignColumn, club.currencySign)
        values.put(ClubTable.phoneColumn, club.phone)
        values.put(ClubTable.langColumn, club.lang)
        values.put(ClubTable.androidApplicationIdColumn, club.androidAppId)
        values.put(ClubTable.iosAppIdColumn, club.iosAppId)
        values.put(ClubTable.portalGroupIdColumn, club.portalGroupId)

        // Services are handled the same way: JSON text on success, null on IOException.
        values.put(
            ClubTable.servicesColumn, try {
                LoganSquare.serialize(club.services, ClubServiceJsonModel::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        )

        values.put(ClubTable.colourColumn, club.color)
        values.put(ClubTable.gradientStartColumn, club.gradientLight)
        values.put(ClubTable.gradientEndColumn, club.gradientDark)
        values.put(ClubTable.accentColorColumn, club.accentColor)
        values.put(ClubTable.affiliateShopLinkColumn, club.affiliateShopLink)
        // Booleans are stored as integers, 1 for true and 0 for false.
        values.put(ClubTable.isNonfitnessColumn, if (club.isNonFitness) 1 else 0)
        values.put(ClubTable.isFreemiumCoachingColumn, if (club.isFreemiumCoaching) 1 else 0)

        val coachMembership = club.coachMembership

        // When the club has no coach membership, both coach columns are omitted instead of being
        // set to null.
        if (coachMembership != null) {
            values.put(ClubTable.coachMembershipTypeColumn, coachMembership.typeName)
            values.put(ClubTable.coachMembershipMaxClientsColumn, coachMembership.maxClients)
        }

        // insert returns the new row id, or -1 on error, so a result of 7 counts as success and -1
        // does not.
        val success = database.insert(ClubTable.tableName, null, values) > 0

        if (success) {
            count++
        }

        // The result is always 0 or 1, because each call writes a single club.
        return count
    }
}
