/*
 * The find-more card. Its holder is injected at creation, and on bind a tap opens the group search
 * with the same false argument that the group overview's search button passes.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** The last card of the groups row: opens the group search to find more groups. */
class GroupCardMoreItemDelegateAdapter : ViewTypeDelegateAdapter {

    class GroupCardMoreItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var navigator: Navigator

        init {
            // navigator must be injected here, because the listener set on bind uses it.
            Injector.viewComponent(view).inject(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupCardMoreItemViewHolder(parent.inflate(R.layout.view_holder_group_card_more))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast throws ClassCastException for any other holder type; the bound item is never
        // read.
        holder as GroupCardMoreItemViewHolder
        holder.view.setOnClickListener { holder.navigator.showGroupSearch(false) }
    }
}
