/*
 * Runs after the access presenter has synced. It finds the newest club member row for the fixed
 * club id, loads switch data for that member's club and then runs the given follow-up action.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import app.db.sql.CommonUtils
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter

class SwitchClubAfterSuccessfulLoginListener(private val presenter: CmaCustomAccessPresenter) : AccessPresenter.Listener {

    override fun executeAfterSync(onLongSuccessfulAction:() -> Unit) {

        val clubId = 21971L
        val repository = presenter.clubMemberRepository

        val sqlQueryBuilder = CommonUtils.newSqlQueryBuilder()
        sqlQueryBuilder.addClause("FROM", ClubMemberTable.TABLE_NAME)
        // Matches rows whose CLUB_ID or SUPER_CLUB_ID equals the club id.
        CommonUtils.applyColumnAndLongLimit(sqlQueryBuilder, "WHERE", ClubMemberTable.CLUB_ID, clubId)
        CommonUtils.applyColumnAndLongLimit(sqlQueryBuilder, "OR", ClubMemberTable.SUPER_CLUB_ID, clubId)
        // Descending MEMBER_ID with a limit of 1 keeps only the row with the highest member id.
        sqlQueryBuilder.addClause("ORDER BY", CommonUtils.appendTwoStrings(StringBuilder(), ClubMemberTable.MEMBER_ID, " DESC"))
        sqlQueryBuilder.limit(1)

        // An empty result becomes null, which JustConnectedClubMapper answers with the fixed club
        // id itself.
        val subscription = repository.select(sqlQueryBuilder.build())
            .map { it.firstOrNull() }
            .flatMap(JustConnectedClubMapper(presenter, clubId))
            .applySchedulers()
            .subscribeSafely(OnLoginSuccessfulSubscriber(onLongSuccessfulAction))
        presenter.subscriptions.add(subscription)
    }
}
