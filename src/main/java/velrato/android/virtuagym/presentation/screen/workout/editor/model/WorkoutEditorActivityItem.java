/*
 * Represents one activity row in the workout editor list, adding an item id, a parent id and a
 * mutable day index to ActivityListItem. Its stable id and activity id are both itemId, and its
 * position is the day index, which WorkoutEditorItemRepository.groupItemsByDay uses as the
 * grouping key. Its checked state is the wrapped Activity's linked-to-next-in-order flag, so
 * toggling a row changes the Activity itself.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import androidx.annotation.Nullable;

import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem;

public class WorkoutEditorActivityItem extends ActivityListItem implements WorkoutEditorActivityListItem, LinkableActivityListItem {

    public final long itemId;
    public final long parentId;
    /**
     * Not final, so the item's day can change after construction; getPosition reports whatever
     * value it holds at the time of the call.
     */
    public int dayIndex;

    public WorkoutEditorActivityItem(long itemId, long parentId, String title, int duration, String thumbnailUrl, String imageUrl, String description, boolean reorderable, int dayIndex, @Nullable Integer position, @Nullable Activity activity) {
        // ActivityListItem takes the thumbnail, then its fallback, then the title.
        super(itemId, thumbnailUrl, duration, title, imageUrl, description, reorderable, false, position, activity, false);
        this.itemId = itemId;
        this.parentId = parentId;
        this.dayIndex = dayIndex;
    }

    @Override
    public long getStableId() {
        return itemId;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public long getActivityId() {
        return this.itemId;
    }

    /**
     * Checked state is kept only on the Activity, not in this item, so setChecked and isChecked
     * both go through getActivity.
     */
    @Override
    public boolean isChecked() {
        return getActivity().getLinkedToNextInOrder();
    }

    @Override
    public void setChecked(boolean checked) {
        getActivity().setLinkedToNextInOrder(checked);

    }

    @Override
    public int getPosition() {
        return dayIndex;
    }

    public boolean isLinkable() {
        return true;
    }

    @Override
    public boolean isReorderable() {
        return true;
    }
}
