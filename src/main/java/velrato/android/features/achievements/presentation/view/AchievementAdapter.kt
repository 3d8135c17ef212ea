/*
 * Binds the achievement list to grid cells. Each item's achievementId is its stable RecyclerView
 * ID. The activity replaces items and calls notifyDataSetChanged.
 */
package velrato.android.features.achievements.presentation.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_holder_achievement_item.view.*

class AchievementAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Achievement> = emptyList()

    init {
        // Stable IDs require each achievementId to be unique within items. Duplicates would
        // confuse item matching and animations.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].achievementId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder always creates an AchievementViewHolder.
        val viewholder = holder as AchievementViewHolder
        viewholder.achievement = items[position]
        // The listener is reassigned on every bind, so a recycled view calls the holder's current
        // item.
        viewholder.itemView.setOnClickListener{viewholder.onItemClick()}
        viewholder.itemView.badge.bindAchievement(viewholder.achievement)
        viewholder.itemView.ach_name.text = viewholder.achievement.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A new holder is created for every view type, since getItemViewType is not overridden.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_achievement_item, null)
        return AchievementViewHolder(view)
    }

}
