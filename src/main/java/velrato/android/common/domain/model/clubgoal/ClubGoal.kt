package velrato.android.common.domain.model.clubgoal

/**
 * A goal a club offers its members (e.g. "lose weight"), stored in the club_goal table.
 */
data class ClubGoal(
    val clubId: Long,
    val goalId: Long,
    val technicalValue: String,
    val isEnabled: Boolean,
    val name: String,
    val order: Long
) {
    val enabled: Boolean get() = isEnabled
    val externalId: Long get() = goalId
}
