/*
 * Builds and binds workout rows for the diary list. createViewHolder inflates the workout card
 * layout. bindViewHolder casts the holder and item, stores the item on the holder, and fills in
 * the picture, title, progress subtitle, multi-day label, done badge and menu icon, sending taps
 * to the listener. Each holder gets its image loader from the view's injection component when it
 * is built. Binding ends by handing the item to the base holder's slide-in animation.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.db.sql.CommonUtils.loadImageBuilder
import app.db.sql.animateImageView
import app.db.sql.getViewResourceString
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.virtuagym.client.android.R
import java.util.Locale
import javax.inject.Inject

/**
 * listener gets onItemClicked when the card is tapped and onItemSelected when the menu icon is
 * tapped.
 */
class DiaryDayWorkoutsDelegateAdapter(val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_calendar_workout)
        return ViewHolder(view)
    }

    /**
     * Extends DiaryDayViewHolder to reuse its keyline margin and slide-in animation.
     */
    inner class ViewHolder(view: View) : DiaryDayViewHolder(view) {
        @Inject
        lateinit var imageLoader: ImageLoader

        /**
         * Reassigned on every bind. The click lambdas read it from the holder when tapped, so they
         * act on the latest bound item.
         */
        lateinit var workoutItem: DiaryWorkoutItem

        init {
            // The loader is assigned by hand from the view's component. The cast throws if that
            // component is not a DaggerFitnessViewComponent.
            imageLoader = (Injector.viewComponent(view) as DaggerFitnessViewComponent).imageLoader()
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate is handed another holder or item
        // type.
        val itemHolder = (holder as ViewHolder)
        val workoutItem = (item as DiaryWorkoutItem)
        itemHolder.workoutItem = workoutItem

        val card = itemHolder.itemView.findViewById<CardView>(R.id.card)
        // Full-grid items get keyline2, others keyline1.
        itemHolder.setKeylineMargin(card, item.isFullGrid)

        // An empty thumbnail id shows the local fallback drawable directly. Otherwise the 1280x720
        // variant is loaded, with the same drawable passed as the fallback.
        if (itemHolder.workoutItem.planThumbId.isEmpty()) {
            val fallbackImage: Drawable? = AppCompatResources.getDrawable(itemHolder.itemView.context,
                    velrato.android.coaching.R.drawable.workout_fallback_image)
            itemHolder.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture).setImageDrawable(fallbackImage)
        } else {
            loadImageBuilder(
                    itemHolder.imageLoader,
                    itemHolder.workoutItem.planThumbId,
                    ImageQualityPath.IMAGE_1280_720,
                    velrato.android.coaching.R.drawable.workout_fallback_image)
                    .into(itemHolder.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture))
        }

        val title = itemHolder.itemView.findViewById<TextView>(R.id.title)
        title.text = itemHolder.workoutItem.planName
        // For example, 3 done of 5 gives "3/5", which is inserted into the
        // training_details_activities_done string.
        val activitiesText = StringBuilder().append(itemHolder.workoutItem.amountOfDoneActivities).append('/').append(itemHolder.workoutItem.amountOfActivities).toString()
        itemHolder.itemView.findViewById<TextView>(R.id.subtitle).text = itemHolder.itemView.resources.getString(R.string.training_details_activities_done, activitiesText)

        // visible makes a view visible, gone hides it
        if (itemHolder.workoutItem.planTotalDays > 1) {
            // Only plans longer than one day get the label. For day 2 of 4 with dayName "Legs",
            // the text is the capitalized day string followed by " 2/4 · Legs".
            var multipleDaysText = itemHolder.itemView.getViewResourceString("itemView", R.string.day,
                    "itemView.resources.getString(R.string.day)")
            multipleDaysText = multipleDaysText.capitalize(Locale.getDefault())
            multipleDaysText += ' '
            multipleDaysText += itemHolder.workoutItem.planCurrentDay
            multipleDaysText += '/'
            multipleDaysText += itemHolder.workoutItem.planTotalDays
            // A null or empty dayName skips both the separator and the name.
            if (itemHolder.workoutItem.dayName != null && itemHolder.workoutItem.dayName?.isNotEmpty() == true) {
                multipleDaysText += " \u00B7 "
                multipleDaysText += itemHolder.workoutItem.dayName
            }
            itemHolder.itemView.findViewById<TextView>(R.id.multiple_days_text).text = multipleDaysText

            itemHolder.itemView.findViewById<TextView>(R.id.multiple_days_text).visible()
            itemHolder.itemView.findViewById<ImageView>(R.id.multiple_days_icon).visible()
        } else {
            // Both views are hidden here so a recycled row does not keep a label from an earlier
            // multi-day item.
            itemHolder.itemView.findViewById<TextView>(R.id.multiple_days_text).gone()
            itemHolder.itemView.findViewById<ImageView>(R.id.multiple_days_icon).gone()
        }

        if (itemHolder.workoutItem.isAvailable) {
            val doneIcon = itemHolder.itemView.findViewById<ImageView>(R.id.done_icon)
            // The pop-in only runs while the icon is still gone. Rebinding a row whose icon is
            // already shown does not replay it.
            if (doneIcon.visibility == View.GONE) {
                itemHolder.itemView.findViewById<ImageView>(R.id.done_icon).visible()

                // Start values for the icon: transparent and half size. animateImageView then
                // drives it toward the values passed below.
                itemHolder.itemView.findViewById<ImageView>(R.id.done_icon).alpha = 0.0f
                itemHolder.itemView.findViewById<ImageView>(R.id.done_icon).scaleX = 0.5f
                itemHolder.itemView.findViewById<ImageView>(R.id.done_icon).scaleY = 0.5f

                val sparklesImageView: ImageView = itemHolder.itemView.findViewById(R.id.sparkles)
                sparklesImageView.visible()
                // The sparkles start at zero scale but fully opaque.
                sparklesImageView.scaleX = 0.0f
                sparklesImageView.scaleY = 0.0f
                sparklesImageView.alpha = 1.0f

                val doneImageAnimation = animateImageView(itemHolder.itemView.findViewById<ImageView>(R.id.done_icon),
                        1.0f, 1.0f, 1.0f, "doneImageAnimation")
                doneImageAnimation.apply {
                    // The icon starts after 250 ms and runs 400 ms, and the overshoot makes it pop
                    // past full size. The sparkles start after 300 ms and run 800 ms.
                    duration = 400
                    interpolator = OvershootInterpolator(3.0f)
                    startDelay = 250
                }.start()

                val sparklesAnimation = animateImageView(itemHolder.itemView.findViewById<ImageView>(R.id.sparkles),
                        0.0f, 1.8f, 1.8f, "sparklesAnimation")
                sparklesAnimation.apply {
                    duration = 800
                    interpolator = DecelerateInterpolator()
                    startDelay = 300
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            // When the sparkles animation starts, their scale jumps from 0 to 0.3.
                            itemHolder.itemView.findViewById<ImageView>(R.id.sparkles).scaleX = 0.3f
                            itemHolder.itemView.findViewById<ImageView>(R.id.sparkles).scaleY = 0.3f
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                        }
                    })
                }.start()
            }

        } else {
            // Items that are not available show no done icon.
            itemHolder.itemView.findViewById<ImageView>(R.id.done_icon).gone()
        }

        itemHolder.itemView.findViewById<CardView>(R.id.card).setOnClick { listener.onItemClicked(itemHolder.workoutItem) }
        // The menu is shown only when the item has menu actions and at least one activity is not
        // external. For example, 5 activities that are all external hide it.
        if (itemHolder.workoutItem.hasMenuActions && itemHolder.workoutItem.amountOfActivities > itemHolder.workoutItem.amountOfExternalActivities) {
            itemHolder.itemView.findViewById<ImageView>(R.id.menu_icon).visible()
            itemHolder.itemView.findViewById<ImageView>(R.id.menu_icon).setOnClick { listener.onItemSelected(itemHolder.workoutItem) }
            itemHolder.itemView.findViewById<ImageView>(R.id.menu_icon).enlargeTouchArea()
        } else {
            itemHolder.itemView.findViewById<ImageView>(R.id.menu_icon).gone()
            // Removing the listener keeps a hidden, recycled icon from acting on a previous item.
            itemHolder.itemView.findViewById<ImageView>(R.id.menu_icon).setOnClickListener(null)
        }

        // The slide-in runs only if the item is still flagged as newly added.
        itemHolder.showDisplayAnimation(item)
    }
}
