/*
 * Keeps the movable-item touch behaviour but turns off long-press dragging, so a long press on a
 * row starts no drag.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback

class TrainingDetailsListItemDragTouchHelperCallback(
    listener: MovableItemTouchHelperCallback.Listener
) : MovableItemTouchHelperCallback(listener) {
    override fun isLongPressDragEnabled(): Boolean = false
}
