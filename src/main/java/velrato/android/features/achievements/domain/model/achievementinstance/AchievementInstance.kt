package velrato.android.features.achievements.domain.model.achievementinstance

import velrato.android.common.data.unit.Timestamp

/**
 * The user's state of one achievement: progress towards it, when it was achieved (0 millis when
 * not yet) and whether the user has seen it since.
 */
class AchievementInstance(
    val achievementId: Long,
    val deleted: Boolean,
    val progress: Int,
    val timestampAchieved: Timestamp,
    var isViewed: Boolean
)
