/*
 * Renders stream updates that carry activity previews. On each bind the holder copies the previews
 * into an in-memory MatrixCursor and hands it to StreamItemActivitiesListItemAdapter. It then
 * takes one row view per cursor position and places them in done_activities_list. With item click
 * enabled only the first three previews are listed, and a pluralised "more" line counts the rest;
 * otherwise every preview is listed and the "more" views are hidden. The itemCount lambda feeds
 * updateBottomShadow.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.database.MatrixCursor
import android.provider.BaseColumns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.virtuagym.client.android.R

class StreamItemActivitiesDelegateAdapter(private val itemCount: () -> Int) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_base)
        return StreamItemActivitiesViewHolder(view)
    }

    /**
     * The casts assume only StreamItems of the activity preview type reach this delegate; any
     * other holder or item throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemActivitiesViewHolder).bind(item as StreamItem)
    }

    /**
     * Inner so that bind can call the enclosing delegate's itemCount lambda.
     */
    private inner class StreamItemActivitiesViewHolder internal constructor(view: View) : StreamItemBaseViewHolder(view) {

        private lateinit var adapter: StreamItemActivitiesListItemAdapter

        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)

            // A fresh content view is inflated and handed to setContent on every bind.
            val contentView =
                    View.inflate(itemView.context, R.layout.widget_stream_activities_view, null)
            setContent(contentView)

            val activityPreviews = streamItem.socialUpdate.activityPreviews
            val enableItemClick = streamItem.enableItemClick
            // Column order must match the row array built below, value for value.
            val matrixCursor = MatrixCursor(arrayOf(
                    BaseColumns._ID,
                    ActivityTable.ACTIVITY_INSTANCE_ID,
                    ActivityDefinitionTable.ACTDEF_ID,
                    ActivityDefinitionTable.THUMBNAIL,
                    ActivityDefinitionTable.THUMBNAIL_FEMALE,
                    ActivityDefinitionTable.NAME,
                    ActivityDefinitionTable.ACTIVITY_TYPE,
                    ActivityTable.REPS,
                    ActivityTable.DURATION,
                    ActivityTable.STEPS
            ))
            for ((i, activityPreview) in activityPreviews.withIndex()) {

                // if we're not enabling item click, go ahead and display all activities. if we are,
                // only show 3 activities.
                if (i < 3 || !enableItemClick) {

                    // determine activity type. we get String values, and need ints
                    val activityType =
                            if (activityPreview.type == "cardio") 0
                            else 1

                    // Counts comma-separated reps entries. "10,10,8" gives 3, and "10,10," gives 2
                    // because trailing empty pieces are dropped. Null or empty reps leave 0.
                    var length = 0
                    activityPreview.reps?.let { reps ->
                        if (reps.isNotEmpty()) {
                            length = reps.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
                        }
                    }

                    // The index i fills both the _ID and the instance id columns.
                    val row = arrayOf(i, i, activityPreview.actId, activityPreview.thumb, activityPreview.thumbFemale,
                            activityPreview.name, activityType, length, activityPreview.duration, activityPreview.steps)
                    matrixCursor.addRow(row)
                }
            }

            // display views
            adapter = StreamItemActivitiesListItemAdapter(itemView.context, null, 0)
            adapter.swapCursor(matrixCursor)
            val viewList = arrayListOf<View>()

            // Each row view is built without a recycled view, with done_activities_list as parent.
            // Only the last row's divider is hidden. With no previews the loop does not run.
            for (i in 0..adapter.count - 1) {
                val view = adapter.getView(i, null, itemView.findViewById<LinearLayout>(R.id.done_activities_list))
                if (i == adapter.count - 1) {
                    // last item, remove divider view
                    view.findViewById<View>(R.id.divider).gone()
                }
                viewList.add(view)
            }

            // Rows are collected first, then the container is cleared and refilled, which removes
            // rows from any earlier bind.
            itemView.findViewById<LinearLayout>(R.id.done_activities_list).removeAllViews()
            for (singleView in viewList) {
                itemView.findViewById<LinearLayout>(R.id.done_activities_list).addView(singleView)
            }

            // Uses the same threshold of three as the row filter. With five previews and item
            // click on, three rows show and the text counts two more.
            if (activityPreviews.size > 3 && enableItemClick) {

                itemView.findViewById<View>(R.id.more_divider).visible()

                itemView.findViewById<TextView>(R.id.more_activities_text).visible()
                itemView.findViewById<ImageView>(R.id.more_icon).visible()

                // 'show x more' link
                val moreActivities = activityPreviews.size - 3
                val moreActivitiesString = itemView.resources
                        .getQuantityString(R.plurals.social_update_more_activities, moreActivities, moreActivities)
                itemView.findViewById<TextView>(R.id.more_activities_text).text = moreActivitiesString
            } else {
                itemView.findViewById<View>(R.id.more_divider).gone()

                itemView.findViewById<TextView>(R.id.more_activities_text).gone()
                itemView.findViewById<ImageView>(R.id.more_icon).gone()
            }

            // Update the bottom shadow for the number of items in the stream
            updateBottomShadow(itemCount())
        }
    }

    companion object

}
