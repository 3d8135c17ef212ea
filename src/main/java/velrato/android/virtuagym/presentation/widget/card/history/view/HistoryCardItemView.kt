/*
 * Draws one clickable bar of a history row, inflated and injected in its constructor. Its height
 * is scaled against the row's largest value and set through a ValueAnimator that resizes the bar's
 * layout params. Below it are the numeric value and a date label for a single day or a range.
 * Clicking the bar sends its item to the injected bus.
 */
package velrato.android.virtuagym.presentation.widget.card.history.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.belvevia.certificatetransparency.setOnClick

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.history.HistoryCardBus
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardItem
import velrato.virtuagym.client.android.R

import java.text.SimpleDateFormat

import javax.inject.Inject

class HistoryCardItemView(context: Context, var item: HistoryCardItem, private val maxValue: Int, private val shouldAnimate: Boolean) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_history_card_item, this, true)
        // Injection must happen before a click can reach bus, because the lateinit property would
        // throw if it were still unset.
        Injector.obtain(this).inject(this)
        // A width of 0 with weight 1 splits the container's width equally among all bars.
        setLayoutParams(LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        rootView.setOnClick {
            bus.onItemClicked(item)
        }
        val kcal = item.kcal
        val barMaxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84f, resources.displayMetrics)
        // Scales kcal against an 84dp maximum. For example, kcal 150 with max 300 at density 2
        // gives 150/300*168 = 84 px. A max of 0 skips the division and gives a zero height.
        val barHeight = if (maxValue != 0) {
            (kcal.toFloat() / maxValue * barMaxHeight).toInt()
        } else {
            0
        }

        // With no animation the duration is 0, so the bar jumps straight to its final height.
        val animationDuration = (if (shouldAnimate) 300 else 0).toLong()

        val anim = ValueAnimator.ofInt(findViewById<BrandAwareImageView>(R.id.bar_progress).measuredHeight, barHeight)
        anim.setDuration(animationDuration)
        anim.addUpdateListener { animation ->
            val layoutParams = findViewById<BrandAwareImageView>(R.id.bar_progress).layoutParams
            layoutParams.height = animation.getAnimatedValue() as Int
            findViewById<BrandAwareImageView>(R.id.bar_progress).requestLayout()
        }

        anim.setInterpolator(DecelerateInterpolator())
        anim.start()

        (findViewById(R.id.bar_value) as TextView).setText(item.kcal.toString())

        // Set the date
        val date: String
        val startDayString = formatDate(item.startDay)
        val endDay = item.endDay
        // For a range only the end date carries the month, for example "12 - 18" followed by the
        // short month. The start's month is left out.
        if (endDay != null) {
            date = StringBuilder()
                    .append(item.startDay.dayOfMonth.toString())
                    .append(" - ")
                    .append(formatDate(endDay))
                    .toString()
        } else {
            date = startDayString
        }
        (findViewById(R.id.date) as TextView).setText(date)
    }

    @Inject lateinit var bus: HistoryCardBus

    fun formatDate(timestamp : Timestamp) : String {
        // Day of month followed by the short month name in the default supported locale.
        return String.format("%s %s", timestamp.dayOfMonth.toString(), SimpleDateFormat("MMM", Language.getDefaultSupportedLocale()).format(timestamp.toCalendar().time))
    }
}
