/*
 * Loads every row of the local club table as switcher items, with the user's active club first and
 * the rest sorted by name. The query runs as a Single, and each cursor row is mapped through the
 * repository's mapper. Each item's selected flag is then set by comparing its id with the active
 * club id, and the result is delivered through applySchedulers.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model

import app.db.sql.CommonUtils
import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubTable
import rx.Single
import javax.inject.Inject

/**
 * Interactor that retrieves the content for the club switcher view.
 */
class ClubSwitcherRetrieveInteractor
/**
 * Creates a new instance of the interactor.
 */
@Inject
constructor() {

    @Inject
    lateinit var repository: ClubSwitcherItemRepository
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * @return a single that emits the club entities ready for rendering.
     */
    fun retrieveItems(): Single<List<ClubSwitcherItem>> {
        // Read once, so the SQL ordering and the selected flags below use the same id.
        val activeClubId = userDetails.activeClubId

        val sqlQueryBuilder = SqlQueryBuilder()
        // The ORDER BY sorts on the comparison id = activeClubId descending, so the matching row
        // (true) comes before all others, then sorts by name ascending.
        sqlQueryBuilder
                .select(
                        ClubTable.idColumn,
                        ClubTable.logoColumn,
                        ClubTable.printLogoColumn,
                        ClubTable.gradientStartColumn,
                        ClubTable.nameColumn,
                        ClubTable.formattedAddressColumn,
                        ClubTable.hoursColumn)
                .addClause("FROM", ClubTable.tableName)
                .addClause("ORDER BY", CommonUtils.appendTwoStrings(StringBuilder().append(ClubTable.idColumn).append(" = ").append(activeClubId).append(" DESC, "), ClubTable.nameColumn, " ASC"))


        return SelectDatabaseOperation(sqlQueryBuilder.build()).executeAsSingle()
                .map(MapCursorToEntitiesFunction(repository.mapper))
                .map { clubSwitcherItems ->
                    //Item corresponding current club must be selected
                    for (clubSwitcherItem in clubSwitcherItems) {
                        clubSwitcherItem.selected = clubSwitcherItem.clubId == activeClubId
                    }
                    clubSwitcherItems
                }.applySchedulers()
    }
}
