package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import javax.inject.Inject

/**
 * Builds the player's playlist: one item per strength set (sets of activities linked to the next
 * one are played in rounds), one item per cardio activity, and a rest item wherever the finished
 * item has rest after it (none between linked activities).
 */
class ActivityPlaylistFactory @Inject constructor() {

    fun create(activityInfos: List<ActivityInfo>): ActivityPlaylist {
        val playItems = mutableListOf<ActivityPlaylistItem>()
        var group = mutableListOf<ActivityInfo>()
        activityInfos.forEach { info ->
            group.add(info)
            if (info.activity?.linkedToNextInOrder != true) {
                val rounds = group.maxOf { if (it.type.isStrength) it.activity!!.sets.size else 1 }
                for (round in 0 until rounds) group.forEach {
                    if (!it.type.isStrength) { if (round == 0) playItems.add(CardioActivityPlaylistItem(it)) }
                    else if (round < it.activity!!.sets.size) playItems.add(StrengthActivityPlaylistItem(it, round))
                }
                group = mutableListOf()
            }
        }
        val items = mutableListOf<ActivityPlaylistItem>()
        playItems.forEachIndexed { index, item ->
            items.add(item)
            val next = playItems.getOrNull(index + 1) ?: return@forEachIndexed
            // No rest between activities played back to back (linked to the next one).
            if (item.activityInfo.activity?.linkedToNextInOrder == true && !item.isSameActivity(next)) return@forEachIndexed
            val rest = ActivityRestPlaylistItem(item, next)
            if (rest.initialSeconds > 0) items.add(rest)
        }
        return ActivityPlaylist(items)
    }
}
