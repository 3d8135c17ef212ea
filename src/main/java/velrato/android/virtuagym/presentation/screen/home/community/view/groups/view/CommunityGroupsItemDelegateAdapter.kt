/*
 * Creates and binds the view holder for the joined-groups row on the community tab.
 * onCreateViewHolder inflates the groups layout and runs dependency injection on the new view.
 * onBindViewHolder then passes the CommunityGroupsItem's rows to the adapter of the nested
 * JoinedGroupsCard, which renders the group and "more" entries.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.CommunityGroupsItem
import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard
import velrato.virtuagym.client.android.R

/**
 * Delegate for rendering the community groups card within the home screen community tab
 */
class CommunityGroupsItemDelegateAdapter : ViewTypeDelegateAdapter {

    /**
     * Keeps the inflated view so that bind can find the card inside it. Injection runs once per
     * holder, at creation.
     */
    inner class GroupsJoinedViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        init {
            Injector.inject(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupsJoinedViewHolder(
            parent.inflate(R.layout.view_holder_home_community_groups),
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate receives a holder or item of
        // another type.
        holder as CommunityGroupsItemDelegateAdapter.GroupsJoinedViewHolder
        item as CommunityGroupsItem

        val joinedGroupsCard = holder.view.findViewById<JoinedGroupsCard>(R.id.card)
        joinedGroupsCard.adapter.apply {
            // toMutableList gives the card its own copy of the list. notifyDataSetChanged then
            // redraws every inner row, since no diff is computed.
            items = item.items.toMutableList()
        }.notifyDataSetChanged()
    }
}
