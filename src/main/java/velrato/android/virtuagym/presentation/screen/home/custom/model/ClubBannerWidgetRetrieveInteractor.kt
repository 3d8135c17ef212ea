/*
 * Builds a query over the local banner table for the logged-in user's active club, and for the
 * super club when one is stored. It returns the mapped rows as an Rx Single with applySchedulers
 * applied. A logged-out user gets an empty list instead. Both injected fields must be set before
 * getBanners is called.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import com.belvevia.certificatetransparency.applySchedulers

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.banner.BannerTable

import javax.inject.Inject

import rx.Single

/**
 * Interactor for retrieving the club banner widget items
 */
class ClubBannerWidgetRetrieveInteractor @Inject constructor() {

    @Inject lateinit var repository: ClubBannerWidgetItemRepository
    @Inject lateinit var userdetails: UserDetails

    fun getBanners(): Single<List<ClubBannerItem>> {
        // This is the fallback used when the user is not logged in. It still goes through
        // applySchedulers.
        var result: Single<List<ClubBannerItem>> = Single.just(emptyList())

        if (userdetails.isLoggedIn) {
            // One instant is used for both validity checks, so a banner is tested against a single
            // moment.
            val now = Timestamp.now().getMillis()
            // A stored id of 0, which is the default when the key is absent, adds no condition. A
            // stored id of 42 adds "OR club_id = 42" inside the club parentheses.
            val superClubId = VelratoAppBase.prefs.getLong("primary_club.superclub_id", 0L)
            // Banners of the super club are shown next to the ones of the active club
            val superClubCondition = if (superClubId > 0L) {
                "OR ${BannerTable.clubIdColumn} = $superClubId"
            } else {
                ""
            }
            // The club test is wrapped in parentheses so its OR cannot bypass the other ANDs. "IS
            // NOT 1" keeps rows whose deleted flag is 0 or NULL. Both validity bounds are
            // inclusive, and a NULL bound is open: a banner with no valid_from and a valid_till
            // equal to now passes.
            val whereClause = "  WHERE ${BannerTable.deletedColumn} IS NOT 1" +
                " AND ${BannerTable.imageColumn} IS NOT NULL" +
                " AND (${BannerTable.clubIdColumn} = ${repository.userDetails.activeClubId} $superClubCondition)" +
                " AND (${BannerTable.validFromColumn} IS NULL OR $now >= ${BannerTable.validFromColumn})" +
                " AND (${BannerTable.validTillColumn} IS NULL OR $now <= ${BannerTable.validTillColumn})"

            // Results come back newest first by the created column.
            val queryBuilder = SqlQueryBuilder()
                .select(
                    BannerTable.idColumn,
                    BannerTable.titleColumn,
                    BannerTable.imageColumn,
                    BannerTable.linkColumn,
                    BannerTable.appLinkColumn,
                    BannerTable.appLinkDataColumn,
                )
                .addClause("FROM", BannerTable.tableName)
                .plus(whereClause)
                .addClause("ORDER BY", "${BannerTable.createdColumn} DESC")

            // Each row of the result cursor is mapped to a ClubBannerItem by the repository's
            // mapper.
            result = queryBuilder.build().let {
                SelectDatabaseOperation(it).toSingle().map(MapCursorToEntitiesFunction(repository.mapper))
            }
        }
        return result.applySchedulers()
    }
}
