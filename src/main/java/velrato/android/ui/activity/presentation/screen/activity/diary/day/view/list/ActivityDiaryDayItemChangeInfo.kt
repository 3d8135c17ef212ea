/*
 * Carries, as item holder info for a RecyclerView item animator, which of four changes a diary day
 * row underwent.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import androidx.recyclerview.widget.RecyclerView

class ActivityDiaryDayItemChangeInfo(val action: ChangeAction): RecyclerView.ItemAnimator.ItemHolderInfo(){

    enum class ChangeAction {
        SELECTION_CHANGED,
        ENTER_ACTION_MODE_REORDER,
        ENTER_ACTION_MODE_SELECT,
        EXIT_ACTION_MODE
    }

}
