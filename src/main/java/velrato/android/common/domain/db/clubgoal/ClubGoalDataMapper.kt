package velrato.android.common.domain.db.clubgoal

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the ClubGoal database operations, which callers run inside it.
 */
class ClubGoalDataMapper @Inject constructor() : DataMapper()
