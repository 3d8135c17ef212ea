/*
 * Decides whether a drag in the diary list moves an item forward or backward. It compares the
 * source and target ranges, each a pair of Longs compared by value, and the two positions. Within
 * one list, a rising position counts as forward. Across lists the rule is reversed. Equal
 * positions within one list give false from both methods.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import androidx.core.util.Pair

import velrato.android.common.presentation.adapter.ListItem

import java.util.ArrayList

import javax.inject.Inject

import org.jetbrains.annotations.NotNull

class ActivityDiaryDayMoveInteractor @Inject constructor() {

    @NotNull
    var listItems: MutableList<ListItem> = ArrayList()

    fun isMoveForward(
        sourceRange: Pair<Long, Long>,
        targetRange: Pair<Long, Long>,
        sourcePos: Int,
        targetPos: Int
    ): Boolean {
        val moveWithinSameList = sourceRange == targetRange
        // Because && binds tighter than ||, this reads as two alternatives. For example, same
        // range with 2→5 is forward, and different ranges with 5→2 is also forward.
        return moveWithinSameList && sourcePos < targetPos || !moveWithinSameList && sourcePos > targetPos
    }

    fun isMoveBackward(
        sourceRange: Pair<Long, Long>,
        targetRange: Pair<Long, Long>,
        sourcePos: Int,
        targetPos: Int
    ): Boolean {
        val moveWithinSameList = sourceRange == targetRange
        return !moveWithinSameList && sourcePos < targetPos || moveWithinSameList && sourcePos > targetPos
    }
}
