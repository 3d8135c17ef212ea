/*
 * Reads the active club's goals with raw SQL run inside Single.fromCallable and maps each row with
 * the injected mapper.
 */
package velrato.android.common.domain.db.clubgoal

import rx.Single
import velrato.android.common.data.db.Repository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Reads the goals of the active club from the club_goal table, in their club's order.
 */
class ClubGoalRepository @Inject constructor() : Repository<ClubGoal>() {

    @Inject lateinit var mapper: ClubGoalMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Exposes the injected mapper under a second name; setting it replaces the mapper that
     * fetchClubGoals uses.
     */
    var clubGoalMapper: ClubGoalMapper
        get() = mapper
        set(value) { mapper = value }

    fun fetchClubGoals(): Single<List<ClubGoal>> = Single.fromCallable {
        // activeClubId is read when the Single runs, not when fetchClubGoals is called.
        val cursor = CommonInjector.getComponent().database()
            .rawQuery("SELECT * FROM club_goal WHERE club_id = ? ORDER BY ord", arrayOf(userDetails.activeClubId.toString()))
        // The sequence ends when moveToNext returns false, and use closes the cursor even if
        // mapping throws.
        cursor.use { generateSequence { if (it.moveToNext()) mapper.mapCursor(it) else null }.toList() }
    }
}
