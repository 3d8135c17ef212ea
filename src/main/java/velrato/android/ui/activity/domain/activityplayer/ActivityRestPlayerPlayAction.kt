/*
 * At the start of a rest, announces the rest length and what the next item involves. If the next
 * item is a strength item with REPS sets, it passes totalReps as a rep count. For other strength
 * set types, the same totalReps value is wrapped as a Duration in seconds, so 45 becomes 45
 * seconds. For a cardio item it passes the original duration. Any other next item gets no
 * announcement, and planDefinitionLocalId is null when the rest's activity is null.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit

internal class ActivityRestPlayerPlayAction(
        private val player: ActivityRestPlayer,
        private val item: ActivityRestPlaylistItem
) : Function0<Unit> {
    override fun invoke() {
        val planDefinitionLocalId = item.activityInfo.activity?.planDefinitionLocalId

        val nextItem = item.next

        if (nextItem is StrengthActivityPlaylistItem) {
            if (nextItem.activityInfo.activity!!.setType === SetType.REPS) {
                val secondsRemaining = item.remainingSeconds
                val reps = (item.next as StrengthActivityPlaylistItem).totalReps

                player.audioPlayer.announceRest(
                        secondsRemaining,
                        planDefinitionLocalId,
                        reps
                )
            } else {
                val secondsRemaining = item.remainingSeconds
                val repDurationSeconds = (item.next as StrengthActivityPlaylistItem).totalReps

                player.audioPlayer.announceRest(
                        secondsRemaining,
                        planDefinitionLocalId,
                        Duration(repDurationSeconds.toLong(), TimeUnit.SECONDS)
                )
            }
        } else if (nextItem is CardioActivityPlaylistItem) {
            val secondsRemaining = item.remainingSeconds
            val duration = nextItem.originalDuration

            player.audioPlayer.announceRest(secondsRemaining, planDefinitionLocalId, duration)
        }
    }
}
