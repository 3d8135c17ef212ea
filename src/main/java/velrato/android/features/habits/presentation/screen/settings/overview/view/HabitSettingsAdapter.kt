/*
 * A RecyclerView adapter that shows each HabitSettingsItem as a row and passes row clicks and
 * switch changes to the Listener given at construction. onCreateViewHolder inflates a row and
 * finds its views once, and onBindViewHolder fills them from items[position].
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import velrato.android.features.habits.R
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

/**
 * One row per habit: its icon, name and subtitle, and a switch that turns it on or off.
 */
class HabitSettingsAdapter(val listener: Listener) : RecyclerView.Adapter<HabitSettingsAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify RecyclerView, so the caller must call a notify method
     * afterwards; getItemCount and binding read whatever list is current.
     */
    var items: List<HabitSettingsItem> = listOf()

    interface Listener {
        fun onItemClicked(item: HabitSettingsItem)
        fun onItemToggled(item: HabitSettingsItem, enabled: Boolean)
    }

    /**
     * The views are looked up once when the row is created, so a recycled row is rebound without
     * searching its layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val toggle: SwitchCompat = view.findViewById(R.id.toggle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_habit_settings_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val type = item.habit.type
        holder.icon.setImageResource(type.iconResId)
        holder.icon.setColorFilter(ContextCompat.getColor(holder.itemView.context, type.colorResId))
        holder.title.setText(type.nameResId)
        holder.subtitle.text = item.subtitle
        // The listener is removed while the stored state is shown, so binding reports no toggle.
        holder.toggle.setOnCheckedChangeListener(null)
        // Without the clearing above, a recycled row's old listener would fire here and report the
        // item that row showed before.
        holder.toggle.isChecked = item.habit.enabled
        // The lambda captures this bind's item, so a toggle is reported for the habit the row
        // shows now.
        holder.toggle.setOnCheckedChangeListener { _, checked -> listener.onItemToggled(item, checked) }
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }
}
