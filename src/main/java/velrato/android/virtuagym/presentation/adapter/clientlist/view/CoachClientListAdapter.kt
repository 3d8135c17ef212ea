/*
 * Shows coach clients in a RecyclerView, with checkboxes when multiSelect is set. setItems and
 * addItems keep the backing list in items and submit a copy to ListAdapter, which diffs it with
 * CoachClientListItemDiffItemCallback. Each bind fills a recycled row from its item. A click
 * either flips the item's selected flag in place and reports onItemToggled, or reports
 * onItemClicked when multi-select is off.
 */
package velrato.android.virtuagym.presentation.adapter.clientlist.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class CoachClientListAdapter(val multiSelect: Boolean, var listener: ItemClickListener
) : ListAdapter<CoachClientListItem, CoachClientListAdapter.ViewHolder>(CoachClientListItemDiffItemCallback()) {

    var items: MutableList<CoachClientListItem> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item = getItem(position)

        // Pro circle
        val isProVisible = holder.item.coachClient.isPro
        // INVISIBLE, unlike the GONE used for the checkbox, keeps these views' layout space.
        holder.itemView.findViewById<ImageView>(R.id.pro_circle).visibility =
                if (isProVisible) View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<ImageView>(R.id.pro_badge).visibility =
                if (isProVisible) View.VISIBLE else View.INVISIBLE

        // Client picture
        holder.imageLoader.loadProfileImageBuilder(holder.item.coachClient.picture, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220,
                R.drawable.ic_gender_neutral).into(holder.itemView.findViewById<RoundedImageView>(R.id.client_picture))

        // Client name
        holder.itemView.findViewById<TextView>(R.id.client_name).text = holder.item.coachClient.fullName

        // Checkbox
        val checkboxVisibility = if (!multiSelect) View.GONE else View.VISIBLE
        // Holders are recycled, so visibility and checked state are set from the current item on
        // every bind rather than left over from an earlier row.
        holder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).visibility = checkboxVisibility
        if (holder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).isChecked != holder.item.selected) {
            holder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).isChecked = holder.item.selected
        }

        // Onclick
        holder.itemView.setOnClickListener {
            // holder.item is read at click time, so the click acts on whichever item was bound
            // last.
            if (multiSelect) {
                holder.item.selected = !holder.item.selected
                holder.listener.onItemToggled(holder.item)
                // No new list is submitted after a toggle, so the checkbox is updated directly
                // here.
                holder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).isChecked = holder.item.selected
            } else {
                holder.listener.onItemClicked(holder.item)
            }
        }
    }

    /** Replaces the rows. */
    @JvmName("replaceItems")
    fun setItems(newItems: List<CoachClientListItem>) {
        // The JVM name replaceItems avoids a clash with the setter generated for items, which
        // would also be setItems taking a List.
        items = newItems.toMutableList()
        submitList(items.toList())
    }

    /** Appends a page of rows. */
    fun addItems(newItems: List<CoachClientListItem>) {
        items.addAll(newItems)
        // A copy is submitted because ListAdapter ignores a list that is the same instance as its
        // current one. Passing the mutated items itself would show no appended rows.
        submitList(items.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder keeps the listener current at creation, so assigning a new listener later
        // leaves existing holders on the old one.
        return ViewHolder(parent.inflate(R.layout.view_holder_coach_client_list_item), listener)
    }

    inner class ViewHolder(var view: View, val listener: ItemClickListener) : RecyclerView.ViewHolder(view) {

        lateinit var item: CoachClientListItem

        init {
            // imageLoader is injected through the view's component. Its lateinit declaration below
            // has no initializer, so it does not overwrite the injected value.
            val component = Injector.viewComponent(view) as DaggerFitnessViewComponent
            component.inject(this)
        }

        @Inject
        lateinit var imageLoader: ImageLoader
    }

    interface ItemClickListener {
        fun onItemClicked(item: CoachClientListItem)
        fun onItemToggled(item: CoachClientListItem)
    }
}
