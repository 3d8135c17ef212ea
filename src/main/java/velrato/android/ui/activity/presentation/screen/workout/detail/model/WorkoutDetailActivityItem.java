/*
 * A row in a workout's activity list that wraps an optional Activity and exposes its
 * linkedToNextInOrder flag to the list's linking and grouping code. The linkable, checked and
 * reorderable hooks all read that one flag on the activity. Display fields go to ActivityListItem,
 * while workout and ordering data stay on this subclass.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import androidx.annotation.Nullable;

import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem;

import java.util.List;

public class WorkoutDetailActivityItem extends ActivityListItem implements LinkableActivityListItem {
    /**
     * Serves as both the stable id and the item id, so two rows with the same id look like one row
     * to id-based list diffing.
     */
    public final long id;
    public final long workoutId;
    public final int position;
    public List<String> primaryTags;
    public List<String> secondaryTags;
    public Type activityType;
    public final int sortOrder;
    /**
     * Nullable: when it is null, the row still reports itself as linkable but can never be linked.
     */
    public Activity activity;

    public WorkoutDetailActivityItem(long id,
                                     long workoutId,
                                     String activityName,
                                     int iconId,
                                     String goalPrimaryGoalName,
                                     String goalSecondaryGoalName,
                                     String preview,
                                     boolean isDraggable,
                                     int position,
                                     List<String> primaryTags,
                                     List<String> secondaryTags,
                                     Type activityType,
                                     int sortOrder,
                                     @Nullable Activity activity) {
        // Calls activityType.getId() before any field is set, so a null activityType throws here
        // and no item is built.
        super(
                id,
                activityName,
                iconId,
                goalPrimaryGoalName,
                goalSecondaryGoalName,
                preview,
                isDraggable,
                false,
                activityType.getId(),
                activity,
                false);

        this.id = id;
        this.workoutId = workoutId;
        this.position = position;
        this.primaryTags = primaryTags;
        this.secondaryTags = secondaryTags;
        this.activityType = activityType;
        this.sortOrder = sortOrder;
        this.activity = activity;
    }

    @Override
    public long getStableId() {
        return id;
    }

    public long getItemId() {
        return id;
    }

    @Override
    public int getViewType() {
        // Returns the constant 1 for every instance, so all rows of this class share a single view
        // type.
        return 1;
    }

    public boolean isLinkable() {
        // Returns true even when activity is null; in that case setActivityLinkedToNext does
        // nothing, so the link toggle has no effect.
        return true;
    }

    /**
     * The link state lives on the activity (linkedToNextInOrder); without an activity the row is
     * never linked.
     */
    public boolean isActivityLinkedToNext() {
        return activity != null && activity.getLinkedToNextInOrder();
    }

    public void setActivityLinkedToNext(boolean isActivityLinkedToNext) {
        // With no activity the new value is dropped, and isActivityLinkedToNext keeps returning
        // false.
        if (activity != null) {
            activity.setLinkedToNextInOrder(isActivityLinkedToNext);
        }
    }

    /** Workout rows can be grouped with their neighbours (LinkedActivitiesListItemGrouper). */
    @Override
    public boolean isReorderable() {
        return true;
    }

    /** For grouping, "checked" means linked to the next activity. */
    @Override
    public boolean isChecked() {
        return isActivityLinkedToNext();
    }
}
