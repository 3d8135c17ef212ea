/*
 * History list adapter whose rows use the cardio view holder for their card content.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View

class ActivityHistoryListAdapterCardio : ActivityHistoryListAdapter() {

    override fun createItemViewHolder(view: View): ActivityHistoryListItemViewHolder = ActivityHistoryListItemCardioViewHolder(view)

}
