/*
 * Shows filter options in a RecyclerView list, each row with an optional thumbnail, a title and
 * either a radio button or a checkbox. The adapter's listener, selectionType and injected
 * imageLoader must be set before the first view holder is created, because onCreateViewHolder
 * passes them into every ViewHolder. When a new list is submitted, rows are matched by uniqueId.
 * Toggling a row's control reports the item and its new state through the Listener, and the
 * adapter itself keeps no selection state.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.common.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_holder_bottom_sheet_filter_option.view.*

class BottomSheetFilterOptionAdapter @Inject constructor() : ListAdapter<BottomSheetFilterOptionItem, RecyclerView.ViewHolder>(
    ViewRxDataHelpers.itemDiffCallback { old: BottomSheetFilterOptionItem, new: BottomSheetFilterOptionItem -> old.uniqueId == new.uniqueId }
) {
    // Must be assigned before any row is created, or reading this lateinit property throws.
    lateinit var listener: ViewHolder.Listener

    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    // Read only when a holder is created, so a later change reaches only newly created holders.
    lateinit var selectionType: SelectionType

    class ViewHolder(
        view: View,
        private val imageLoader: ImageLoader,
        val selectionType: SelectionType,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(view) {

        fun bindItem(item: BottomSheetFilterOptionItem) {
            // A tap anywhere on the row checks the radio button without ever unchecking it, or
            // flips the checkbox; either change fires the checked-change listener set below.
            ViewRxDataHelpers.setOnClick(itemView.root) {
                if (selectionType == SelectionType.SINGLE) {
                    itemView.radio_button.isChecked = true
                } else {
                    itemView.checkbox.isChecked = itemView.checkbox.isChecked.not()
                }
            }

            // The thumbnail is shown only when imageId is present, with imageFallbackResId as the
            // error image if given; otherwise the image view is hidden.
            item.imageId?.let {
                ViewRxDataHelpers.visible(itemView.image)
                imageLoader.loadThumb(it, ImageQualityPath.COACH_HOME_THUMB_220_220)
                    .apply { item.imageFallbackResId?.let { error(it) } }
                    .centerCrop()
                    .into(itemView.image)
            } ?: ViewRxDataHelpers.gone(itemView.image)

            itemView.title.text = item.name

            // The unused control is hidden so each row shows exactly one selection control for the
            // adapter's mode.
            when (selectionType) {
                SelectionType.SINGLE -> {
                    ViewRxDataHelpers.gone(itemView.checkbox)
                    ViewRxDataHelpers.visible(itemView.radio_button)
                    ViewRxDataHelpers.enlargeTouchArea(itemView.radio_button)
                    // Clearing the listener before setting isChecked stops a recycled row from
                    // reporting the bound value as a change to the previous item's listener.
                    itemView.radio_button.setOnCheckedChangeListener(null)
                    itemView.radio_button.isChecked = item.isSelected
                    itemView.radio_button.setOnCheckedChangeListener { _, isChecked ->
                        listener.onOptionChecked(item, isChecked)
                    }
                }

                SelectionType.MULTIPLE -> {
                    ViewRxDataHelpers.gone(itemView.radio_button)
                    ViewRxDataHelpers.visible(itemView.checkbox)
                    ViewRxDataHelpers.enlargeTouchArea(itemView.checkbox)
                    itemView.checkbox.setOnCheckedChangeListener(null)
                    itemView.checkbox.isChecked = item.isSelected
                    itemView.checkbox.setOnCheckedChangeListener { _, isChecked ->
                        listener.onOptionChecked(item, isChecked)
                    }
                }
            }
        }

        interface Listener {
            fun onOptionChecked(item: BottomSheetFilterOptionItem, isSelected: Boolean)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ViewRxDataHelpers.inflate(parent, R.layout.view_holder_bottom_sheet_filter_option),
            imageLoader,
            selectionType,
            listener
        )
    }

    // The cast holds because onCreateViewHolder only creates ViewHolder instances.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem(getItem(position))
    }
}
