/*
 * Fixes both generic parameters of LinkedActivitiesItemViewHolder to WorkoutDetailActivityItem and
 * its LinkedActivitiesListItem, and adds no members. This gives the delegate adapter one concrete
 * type to construct and to cast to.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.View
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

internal class WorkoutDetailLinkedActivitiesItemViewHolder(
        itemView : View,
        onItemClickedListener : LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : LinkedActivitiesItemViewHolder<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>(itemView, onItemClickedListener)
