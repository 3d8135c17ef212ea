/*
 * History list adapter whose rows use the strength view holder to fill each row's card.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View

class ActivityHistoryListAdapterStrength : ActivityHistoryListAdapter() {

    override fun createItemViewHolder(view: View): ActivityHistoryListItemViewHolder = ActivityHistoryListItemStrengthViewHolder(view)

}
