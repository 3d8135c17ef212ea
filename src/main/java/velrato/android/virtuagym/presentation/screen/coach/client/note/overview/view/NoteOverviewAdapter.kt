/*
 * Shows note overview items in a RecyclerView, diffing each submitted list with
 * NoteOverviewItemDiffCallback so only changed rows rebind. Each row holder gets an image loader,
 * user details and a date formatter injected when it is created. Binding fills the avatar, author
 * name, category, text and time, then sends row clicks to the listener given to the constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_holder_member_note.view.*

class NoteOverviewAdapter(private val clickListener: OnNoteOverviewItemClickedListener) : ListAdapter<NoteOverViewNoteItem, RecyclerView.ViewHolder>(NoteOverviewItemDiffCallback()) {

    interface OnNoteOverviewItemClickedListener {
        fun onNoteItemClicked(noteItem: NoteOverViewNoteItem)
    }
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject lateinit var imageLoader: ImageLoader
        @Inject lateinit var userDetails: UserDetails
        @Inject lateinit var dateFormatter: DateFormatter


        /**
         * Injection runs in the holder's constructor, so the lateinit fields are set before any
         * bind reads them.
         */
        init {
            (Injector.createViewComponent(itemView) as DaggerFitnessViewComponent).inject(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.view_holder_member_note)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position)

        // A null or empty note image falls back to the avatar URL from the injected UserDetails.
        val imageUrl = if(item.imageId != null && !item.imageId.isEmpty()) {
            item.imageId
        } else {
            viewHolder.userDetails.avatarUrl
        }

        val imageBuilder = viewHolder.imageLoader.loadThumb(imageUrl, ImageQualityPath.NOTE_THUMB_220_220)
        imageBuilder.centerCrop().into(viewHolder.itemView.user_profileimg)
        viewHolder.itemView.username.text = item.name
        // A note without a recognized type sets an empty category, so a recycled row does not keep
        // the previous row's label.
        val category =
                if (item.type != null)
                    viewHolder.itemView.resources.getString(item.type.nameResId)
                else ""
        viewHolder.itemView.category.text = category
        viewHolder.itemView.main_text.text = item.text

        viewHolder.itemView.time.text =
                if (item.createdAt.isToday) {
                    DateUtils.getRelativeTimeSpanString(
                            item.createdAt.toMillis(),
                            System.currentTimeMillis(),
                            0,
                            DateUtils.FORMAT_ABBREV_ALL
                    ).toString()
                } else {
                    "${item.createdAt.relativeTimeSpan}, ${viewHolder.dateFormatter.formatLocalized(DateFormatter.DateFormat._TIME, item.createdAt)}"
                }

        // The listener is set again on each bind, so a recycled view reports the item now bound to
        // it.
        viewHolder.itemView.setOnClickListener { clickListener.onNoteItemClicked(item) }
    }
}
