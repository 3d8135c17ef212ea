/*
 * Holds the views of one day cell of the activity calendar month grid and the state that cell is
 * bound to. The caller sets day, currentDay and monthSetup before the cell can be clicked, because
 * the click handler reads day and monthSetup at click time and reading an unset lateinit field
 * throws. A click on a day in the allowed range goes out through
 * ActivityCalendarPageBus.dayClicks. Activity markers are added by drawable resource and cleared
 * together, and the views map mirrors the markers container.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.invisible
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.calendar._page.ActivityCalendarPageBus
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarSetup
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * One day cell of the month grid: selection circle, date and a marker per activity type, kept in
 * views by drawable resource.
 */
class ActivityCalendarDayViewHolder(val view: View) {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * The day this cell shows; the click handler reads it on every click, so it must be set before
     * the first one.
     */
    lateinit var day: Timestamp
    lateinit var currentDay: Timestamp
    lateinit var monthSetup: MonthCalendarSetup
    val views = HashMap<Int, View>()

    init {
        clubFeatures = (Injector.fitnessViewComponent(view) as DaggerFitnessViewComponent).clubFeatures()
    }

    /** A click on a day within the setup's date range is published on the page bus. */
    fun bindClickListener() = view.findViewById<View>(R.id.day).setOnClickListener {
        // A null bound means no limit, because let yields null and null != true holds. minDate is
        // compared from its start of day, while maxDate is compared as is: with minDate at 10:00
        // on the 5th, a day of the 5th at 00:00 is not before the 5th's start of day, so the click
        // is published.
        if (monthSetup.minDate?.let { day.isBefore(it.startOfDay()) } != true && monthSetup.maxDate?.let { day.isAfter(it) } != true) {
            ActivityCalendarPageBus.dayClicks.onNext(day)
        }
    }

    fun showSelected() = view.findViewById<View>(R.id.circle).visible()

    fun deselect() = view.findViewById<View>(R.id.circle).invisible()

    /**
     * Each call appends another marker, so markers pile up until clearViews runs.
     */
    fun addView(resId: Int) {
        val marker = ImageView(view.context).apply { setImageResource(resId) }
        view.findViewById<LinearLayout>(R.id.markers).addView(marker)
        views[resId] = marker
    }

    /**
     * Empties the layout and the map together, so the two stay in step.
     */
    fun clearViews() {
        view.findViewById<LinearLayout>(R.id.markers).removeAllViews()
        views.clear()
    }
}
