package velrato.android.virtuagym.presentation.widget.weekpager

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.fadeOutView
import velrato.android.common.data.unit.Timestamp
import velrato.virtuagym.client.android.R

/**
 * One day of a week page: the day's name and number, an unselected and a selected state, and (when the
 * week uses indicators) a dot showing whether the day has open or closed activities.
 */
class WeekPagerDayView(context: Context, val dayTimestamp: Timestamp, private val usesIndicators: Boolean) : FrameLayout(context) {

    enum class WeekDayIndicatorState { OPEN, CLOSED, INVISIBLE }

    interface Listener {
        fun onDayClicked()
    }

    var isDaySelected = false

    private var listener: Listener? = null

    init {
        inflate(context, R.layout.view_week_pager_day, this)
        val dayName = String.format("%ta", dayTimestamp.toDate())
        val dayNumber = dayTimestamp.toDate().let { String.format("%te", it) }
        listOf(R.id.day_name, R.id.selected_day_name).forEach { findViewById<TextView>(it).text = dayName }
        listOf(R.id.day_number, R.id.selected_day_number).forEach { findViewById<TextView>(it).text = dayNumber }
        findViewById<LinearLayout>(R.id.selected_state).alpha = 0f
        setIndicatorState(WeekDayIndicatorState.INVISIBLE)
        setOnClickListener { listener?.onDayClicked() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setIndicatorState(state: WeekDayIndicatorState) {
        val indicator = findViewById<android.view.View>(R.id.indicator)
        indicator.visibility = if (!usesIndicators || state == WeekDayIndicatorState.INVISIBLE) INVISIBLE else VISIBLE
        indicator.isActivated = state == WeekDayIndicatorState.CLOSED
    }

    fun select() {
        isDaySelected = true
        findViewById<LinearLayout>(R.id.unselected_state).fadeOutView()
        findViewById<LinearLayout>(R.id.selected_state).fadeInView(100)
    }

    /** The fade of the two states is done by the week page; here only the state is kept. */
    fun onDeselected() {
        isDaySelected = false
    }
}
