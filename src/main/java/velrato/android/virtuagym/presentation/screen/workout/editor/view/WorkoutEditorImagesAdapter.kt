/*
 * Shows the workout's cover image choices through a ListAdapter, whose diff callback decides which
 * rows rebind when a new list is submitted. Each bind loads the thumbnail, dims unselected images
 * and sends taps to onImageClicked.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem

/**
 * The cover images a workout can get; the selected one is fully opaque, a tap reports the image.
 */
class WorkoutEditorImagesAdapter(private val imageLoader: ImageLoader, private val onImageClicked: (WorkoutEditorImageItem) -> Unit) :
    ListAdapter<WorkoutEditorImageItem, WorkoutEditorImagesAdapter.WorkoutImageViewHolder>(EventDiffWorkoutImageCallback()) {

    class WorkoutImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WorkoutImageViewHolder(ImageView(parent.context).apply {
        /**
         * The width is twice the list's height, read when the holder is created. A list 190 px
         * tall gives tiles 380 px wide.
         */
        layoutParams = RecyclerView.LayoutParams(parent.height * 2, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: WorkoutImageViewHolder, position: Int) {
        val item = getItem(position)
        // A bitmap already on the device wins over loading the remote thumbnail.
        if (item.localThumbnail != null) holder.imageView.setImageBitmap(item.localThumbnail)
        else imageLoader.load(item.thumbnail, ImageQualityPath.WORKOUT_THUMB_800_380).into(holder.imageView)
        // Selection only changes opacity: 1 for the selected image, 0.5 for the others.
        holder.imageView.alpha = if (item.selected) 1f else 0.5f
        holder.imageView.setOnClickListener { onImageClicked(item) }
    }
}
