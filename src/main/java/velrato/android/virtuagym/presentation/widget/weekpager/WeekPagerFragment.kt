/*
 * Shows one week as a row of day views built from timestamps passed in the fragment arguments.
 * onViewCreated sizes the row and creates one day view per timestamp. It selects the view matching
 * the selected-day argument and wires clicks to deselect the previous day, select the clicked one
 * and notify the listener. selectDay lets the host change the selection from outside without
 * notifying the listener. The arguments must be set before these properties are first read, since
 * they are read through non-null assertions.
 */
package velrato.android.virtuagym.presentation.widget.weekpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.fadeOutView
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R

internal class WeekPagerFragment : Fragment() {

    interface Listener {
        fun onDaySelected(timestamp: Timestamp)
    }

    companion object

    val dayTimestampList: LongArray? by lazy { arguments!!.getLongArray("extra_timestamps") }
    /**
     * Bundle.getLong yields 0 when the key is missing, so this is never null despite its type.
     */
    val selectedDayMillis: Long? by lazy { arguments!!.getLong("extra_selected_day_millis") }
    val usesIndicators: Boolean by lazy { arguments!!.getBoolean("extra_uses_indicators", false) }
    var listener: Listener? = null

    fun selectDay(timestamp: Timestamp) {
        val container = view?.findViewById<LinearLayout>(R.id.item_container)
        // Matches by calendar day, not exact millis. Nothing happens when the view is gone, no day
        // matches or the match is already selected.
        val match = container?.children?.map { it as WeekPagerDayView }?.firstOrNull { it.dayTimestamp.isSameDay(timestamp) }
        if(match != null && !match.isDaySelected) {
            deselectPreviousDay(match)
            match.select()
        }
    }

    fun deselectPreviousDay(clickedDay: WeekPagerDayView) {
        val container = view!!.findViewById<LinearLayout>(R.id.item_container)
        // Skips the clicked day itself, so clicking the selected day again does not deselect it.
        val previouslySelectedDay = container.children.map { it as WeekPagerDayView }.firstOrNull { it.isDaySelected && clickedDay != it }
        if (previouslySelectedDay != null) {
            previouslySelectedDay.isDaySelected = false
            val selectedDayLayout = previouslySelectedDay.findViewById<LinearLayout>(R.id.selected_state)
            selectedDayLayout.fadeOutView()
            val unselectedDayLayout = previouslySelectedDay.findViewById<LinearLayout>(R.id.unselected_state)
            // Alpha is set to 0 so the fade-in starts from invisible.
            unselectedDayLayout.alpha = 0f
            unselectedDayLayout.fadeInView(100)
            previouslySelectedDay.onDeselected()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_week_pager_week_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenWidth = resources.displayMetrics.widthPixels
        val sidePadding = 32.dpToPx(context!!)
        // Row height is 1.5 day widths. For example, on a 1080 px screen where 32 dp comes to 64
        // px, (1080 - 64) / 7 * 1.5 gives about 217.7, which rounds to 218 px.
        val itemWidth = (screenWidth - sidePadding)/7*1.5f
        val itemContainer = view.findViewById<LinearLayout>(R.id.item_container)

        itemContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.rint(itemWidth.toDouble()).toFloat().toInt())

        // Throws if the timestamp array argument is missing.
        dayTimestampList!!.forEach {
            val dayTimestamp = Timestamp.FACTORY.fromMillis(it)
            val dayView = WeekPagerDayView(context!!, dayTimestamp, usesIndicators)
            dayView.setListener(object : WeekPagerDayView.Listener {
                override fun onDayClicked() {
                    deselectPreviousDay(dayView)
                    // Deselection runs first. A click on the already selected day skips select but
                    // still notifies the listener.
                    if (!dayView.isDaySelected) {
                        dayView.select()
                    }
                    listener?.onDaySelected(dayView.dayTimestamp)
                }
            })

            if (dayTimestamp.isSameDay(Timestamp.FACTORY.fromMillis(selectedDayMillis!!))) {
                dayView.select()
            }

            // Zero width with weight 1 splits the row evenly among the days.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            view.findViewById<LinearLayout>(R.id.item_container).addView(dayView, params)
        }
    }
}
