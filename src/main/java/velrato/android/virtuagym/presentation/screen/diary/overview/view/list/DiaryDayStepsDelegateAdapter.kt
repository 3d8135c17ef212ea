/*
 * Binds a diary steps entry into a card in the diary list. onCreateViewHolder inflates the layout
 * and takes the brand colour from the view's Dagger component into primaryColor. onBindViewHolder
 * then fills the card from a DiaryStepsItem. The bound item is kept on the ViewHolder, so the
 * card's click handler reports whatever item the holder shows at tap time. Because holders are
 * recycled, every bind sets both the shown and the hidden state of the done icon, subtitle and
 * progress bar.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate
import dagger.internal.Preconditions
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryStepsItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlin.math.roundToInt

class DiaryDayStepsDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    /**
     * Not filled by member injection here: onCreateViewHolder assigns it from the application
     * component, overwriting it for each new holder, and onBindViewHolder reads it for the bar
     * tint.
     */
    @Inject
    lateinit var primaryColor: PrimaryColor

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.view_holder_diary_steps)
        val viewHolder = ViewHolder(itemView)
        // The component is looked up from the inflated item view and must be a
        // DaggerFitnessViewComponent, or the cast throws a ClassCastException.
        val component = Injector.getComponent(viewHolder.itemView) as DaggerFitnessViewComponent

        primaryColor = Preconditions.checkNotNull(
            component.applicationComponent.primaryColor(),
            "Cannot return null from a non-@Nullable component method"
        )

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val vh = holder as ViewHolder
        val viewModel = item as DiaryStepsItem
        // Stored before binding so the click lambda below reads the current item, not one captured
        // from an earlier bind.
        vh.item = viewModel

        if (viewModel.goalReached) {
            vh.itemView.findViewById<ImageView>(R.id.done_icon).visible()
        } else {
            vh.itemView.findViewById<ImageView>(R.id.done_icon).gone()
        }

        vh.itemView.findViewById<CardView>(R.id.card).apply {
            vh.setKeylineMargin(this, viewModel.isFullGrid)
        }
        vh.itemView.findViewById<TextView>(R.id.title).apply {
            text = vh.itemView.resources.getString(
                R.string.steps,
                viewModel.steps
            )
        }
        vh.itemView.findViewById<ImageView>(R.id.icon).apply {
            setImageResource(ExternalOriginResources.getIconResource(viewModel.externalOrigin))
        }
        // A goal of zero or less shows no subtitle or bar, which also keeps the division below
        // from dividing by zero.
        if (viewModel.stepsGoal > 0) {
            vh.itemView.findViewById<TextView>(R.id.subtitle).apply {
                visible()
            }
            val goal = vh.itemView.resources.getString(
                R.string.goal_value,
                viewModel.stepsGoal.toString()
            )
            vh.itemView.findViewById<TextView>(R.id.subtitle).apply {
                text = goal
            }
            // Steps over goal as a rounded percentage, clamped to 8..100: 3000 of 10000 gives 30,
            // 200 of 10000 gives 2 and is raised to 8, and 15000 of 10000 gives 150 and is capped
            // at 100.
            val percentage = ((viewModel.steps / viewModel.stepsGoal.toFloat()) * 100).roundToInt()
                .coerceIn(8, 100)
            vh.itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
                visible()
                // The two-argument setProgress exists from API 24, where false sets the value
                // without animating; older versions fall back to the plain progress property.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.setProgress(percentage, false)
                } else {
                    this.progress = percentage
                }
            }
            vh.itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
                progressTintList = ColorStateList.valueOf(primaryColor.color)
            }
            vh.itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
                progressBackgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        vh.itemView.resources,
                        velrato.android.coaching.R.color.bg_screen_secondary,
                        null
                    )
                )
            }
        } else {
            // Hidden explicitly because a recycled holder may still show the subtitle and bar from
            // an earlier item that had a goal.
            vh.itemView.findViewById<TextView>(R.id.subtitle).apply {
                gone()
            }
            vh.itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
                gone()
            }
        }
        // Registered anew on every bind; the callback passes vh.item as it stands when the card is
        // tapped.
        vh.itemView.findViewById<CardView>(R.id.card).setOnClick {
            listener.onItemClicked(vh.item)
        }
    }

    inner class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        lateinit var item: DiaryStepsItem
    }
}
