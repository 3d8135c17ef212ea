/*
 * Makes one TextView per week day in the constructor and keeps the chosen days as Calendar day
 * numbers in a set. A tap flips that day, recolours every view and hands the listener a copy of
 * the set. setSelectedDays replaces the set and recolours without calling the listener.
 */
package velrato.android.common.presentation.widget.dayselector

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A row of the seven week days (starting at the app's first day of the week) that can each be
 * switched on or off; selected days are drawn in the accent colour. Days use Calendar's
 * DAY_OF_WEEK numbers.
 */
class DaySelectorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    lateinit var accentColor: AccentColor

    interface Listener {
        fun onSelectedDaysChanged(selectedDays: Set<Int>)
    }

    var listener: Listener? = null

    private val selected = LinkedHashSet<Int>()
    private val dayViews = LinkedHashMap<Int, TextView>()

    init {
        orientation = HORIZONTAL
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
        val names = DateFormatSymbols.getInstance().shortWeekdays
        // If reading the app's first day fails, the row starts on Monday.
        val first = try { VelratoAppBase.firstDayOfWeek } catch (e: Throwable) { Calendar.MONDAY }
        for (i in 0 until 7) {
            // Wraps through Calendar's numbers 1..7. With first = MONDAY (2), i = 5 gives 6 % 7 +
            // 1 = 7 (Saturday) and i = 6 gives 7 % 7 + 1 = 1 (Sunday).
            val day = (first - 1 + i) % 7 + 1
            val view = TextView(context)
            // shortWeekdays is indexed by those same Calendar numbers, and only the first two
            // characters of each name are shown.
            view.text = names[day].take(2)
            view.gravity = Gravity.CENTER
            view.setOnClickListener { toggle(day) }
            dayViews[day] = view
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refreshViews()
    }

    val selectedDays: Set<Int>
        get() = selected.toSet()

    fun setSelectedDays(days: Collection<Int>) {
        selected.clear()
        selected.addAll(days)
        refreshViews()
    }

    private fun toggle(day: Int) {
        // remove returns false when the day was not selected, and only then is the day added.
        if (!selected.remove(day)) {
            selected.add(day)
        }
        refreshViews()
        listener?.onSelectedDaysChanged(selectedDays)
    }

    private fun refreshViews() {
        // Until accentColor is set, selected days are drawn in black; unselected days are always
        // grey.
        val color = if (::accentColor.isInitialized) accentColor.color else Color.BLACK
        for ((day, view) in dayViews) {
            view.setTextColor(if (day in selected) color else Color.GRAY)
        }
    }
}
