/*
 * Item animator for the diary-day list that skips add animations and turns change payloads into
 * selection and action-mode calls on the rows. recordPreLayoutInformation wraps the first
 * payload's ChangeAction in an ActivityDiaryDayItemChangeInfo. animateChange later receives that
 * info as preInfo and calls the matching view holder method before running the default change
 * animation. Changes without such a payload take the default path in both methods.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemChangeInfo
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemChangeInfo.ChangeAction.*

class ActivityDiaryDayItemAnimator : DefaultItemAnimator() {

    // Always dispatch "add finished" immediately and do nothing else, so no animation takes place.
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        // Returning false tells RecyclerView that no add animation is pending.
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        if (preInfo is ActivityDiaryDayItemChangeInfo) {
            val action = preInfo.action

            when (action) {
                // The safe casts skip holders that lack the matching interface, so other row types
                // are left untouched.
                SELECTION_CHANGED -> {
                    (newHolder as? SelectableViewHolder)?.select()
                }
                ENTER_ACTION_MODE_REORDER,
                ENTER_ACTION_MODE_SELECT -> {
                    (newHolder as? ActivityActionModeViewHolder)?.onActionModeEntered()
                }
                EXIT_ACTION_MODE -> {
                    (newHolder as? ActivityActionModeViewHolder)?.onActionModeExited()
                }
            }
        }

        // The default change animation still runs afterwards for every action and for plain
        // changes.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: List<Any>): ItemHolderInfo {
        // Applies only when the flags are exactly FLAG_CHANGED and a payload exists. The first
        // payload must then be a ChangeAction, or the cast throws.
        return if (changeFlags == FLAG_CHANGED && payloads.isNotEmpty()) {
            val action = payloads[0] as ActivityDiaryDayItemChangeInfo.ChangeAction
            val info = ActivityDiaryDayItemChangeInfo(action)

            // Copies the holder's bounds into the info, which the default change animation needs.
            info.setFrom(viewHolder)

            info
        } else {
            super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        }
    }
}
