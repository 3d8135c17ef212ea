/*
 * Shows equipment items as rows with a picture and a label in a RecyclerView, diffing items by
 * key. Binding either sets a local kettlebell icon for keys containing the unknown prefix or asks
 * the injected image loader for a thumbnail at a path built from the key.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.ui.activity.R
import javax.inject.Inject

class ActivityDetailEquipmentAdapter @Inject constructor() :
    ListAdapter<ActivityDetailEquipmentItem, ActivityDetailEquipmentAdapter.ViewHolder>(
        itemDiffCallback({ oldItem: ActivityDetailEquipmentItem, newItem: ActivityDetailEquipmentItem -> oldItem.key == newItem.key })
    ) {

    // Set by field injection after construction; binding a row before injection throws, because
    // the property is lateinit.
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val equipmentKey = item.key
        // The check is contains, not startsWith, so any key holding the prefix anywhere skips the
        // image loader.
        if (equipmentKey.contains(UNKNOWN_KEY_PREFIX)) {
            holder.itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_kettlebell)
        } else {
            // For key "bench" this gives "images/equipment/bench.jpg", requested with the 600x600
            // equipment quality path.
            val imageUrl = "$EQUIPMENT_URL_PREFIX$equipmentKey.jpg"
            val builder = imageLoader.loadThumb(imageUrl, ImageQualityPath.ACTIVITY_EQUIPMENT_600_600)
            // Uses the same kettlebell icon as the error image, matching the unknown-key case.
            builder.error(R.drawable.ic_kettlebell)
            builder.centerCrop()
            builder.into(holder.itemView.findViewById<ImageView>(R.id.image))
        }
        // The label is set in both branches, so a recycled row never keeps a stale label.
        holder.itemView.findViewById<TextView>(R.id.label).text = item.label
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(
        parent.inflate(R.layout.view_holder_activity_detail_equipment_item)
    )

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)

    companion object {
        private const val UNKNOWN_KEY_PREFIX: String = "unknown_key_"
        private const val EQUIPMENT_URL_PREFIX: String = "images/equipment/"
    }
}
