/*
 * Shows a month calendar in a bottom sheet and reports a picked date back through a callback.
 * newInstance stores the setup in the arguments and attaches a listener that remembers the last
 * tapped date. onViewCreated builds a ViewPager2 of months around the adapter's base position,
 * opens it on the selected month, and keeps the title and previous and next arrows in step with
 * the visible page. The confirm button hands the remembered date to onDatePicked. Every dismiss or
 * cancel path clears the listener, so nothing reaches the caller afterwards.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.activity.calendar.view.ActivityCalendarPagerAdapter
import velrato.virtuagym.client.android.R

import java.util.Calendar

import javax.inject.Inject

import kotlin.math.abs

class MonthCalendarBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * This is a plain field set only by newInstance and not stored in the arguments, so an
     * instance that Android recreates from its saved state starts with no listener.
     */
    var listener: Listener? = null

    /**
     * Read once on first access. A missing key gives null through the nullable cast, which
     * onViewCreated treats as a reason to dismiss.
     */
    val setup: MonthCalendarSetup? by lazy { arguments?.getSerializable("extra_setup") as MonthCalendarSetup? }

    @Inject lateinit var dateFormatter: DateFormatter

    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var adapter: ActivityCalendarPagerAdapter

    companion object {

        /**
         * This is held in the companion, so it is shared by every instance. Each newInstance call
         * overwrites it, while onConfirm reports the date kept by that instance's own listener.
         */
        lateinit var selectedDate: Timestamp

        fun newInstanceAsDatePicker(selectedDate: Timestamp, onDatePicked: (Timestamp) -> Unit) = newInstance(MonthCalendarSetup(selectedDate), onDatePicked)

        /**
         * selectionChanged is forced to true here, so every instance built through this path shows
         * the confirm button and runs the same gone calls on the exercise and booking views.
         */
        fun newInstance(setup: MonthCalendarSetup, onDatePicked: (Timestamp) -> Unit): MonthCalendarBottomSheetFragment {
            setup.selectionChanged = true
            selectedDate = setup.selectedDate
            // Captured per call, so each fragment's confirm reports its own last tapped date, not
            // the shared companion field.
            var pickedDate = setup.selectedDate
            return MonthCalendarBottomSheetFragment().apply {
                arguments = Bundle().apply { putSerializable("extra_setup", setup) }
                listener = object : Listener {
                    override fun onDateChanged(timestamp: Timestamp) {
                        selectedDate = timestamp
                        pickedDate = timestamp
                    }

                    // If no date was tapped, this passes on the date given to newInstance, because
                    // pickedDate is still the value set there.
                    override fun onConfirm() {
                        onDatePicked(pickedDate)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Clearing the listener before the framework dismiss means a late date tap or confirm click
     * cannot reach the caller's callback.
     */
    override fun dismiss() {
        listener = null
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        listener = null
        super.dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        listener = null
        super.onCancel(dialog)
    }

    /**
     * Runs when the dialog shows, after layout, so measuredHeight is known. The sheet opens fully
     * expanded, and skipCollapsed makes a downward drag hide it instead of stopping at the peek
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme).apply {
        setOnShowListener { dialogInterface ->
            with(dialogInterface as BottomSheetDialog) {
                // The id comes from the Material bottom sheet layout. The !! throws if that
                // container is absent.
                val bottomSheet: FrameLayout = findViewById(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.skipCollapsed = true
                behavior.peekHeight = bottomSheet.measuredHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_diary_month_calendar, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (setup == null) {
            Logger.d("fragment was GC'ed")
            dismissAllowingStateLoss()
            return
        }

        // prepareInjection is called first, then both fields are assigned by hand: a fresh
        // DateFormatter and the component's ClubFeatures.
        val component = Injector.createFitnessFragmentComponent(this) as DaggerFitnessFragmentComponent
        component.prepareInjection()
        dateFormatter = DateFormatter()
        clubFeatures = component.clubFeatures()

        setup?.let {
            // activity!! throws if the fragment is no longer attached. A date tapped in the
            // adapter is passed to the fragment listener, which does nothing once it is null after
            // dismissal.
            adapter = ActivityCalendarPagerAdapter(activity!!, it).apply {
                listener = object : ActivityCalendarPagerAdapter.Listener {
                    override fun onDateSelected(timestamp: Timestamp) {
                        this@MonthCalendarBottomSheetFragment.listener?.onDateChanged(timestamp)
                    }
                }
            }

            val pager = requireView().findViewById<ViewPager2>(R.id.view_pager)
            pager.adapter = adapter

            // The offset from the adapter's base position is the number of months between the
            // current month and the selected month. Example: the current month is index 2 and the
            // selected month is index 5 in the same year, so 0 - 2 + 5 = 3. If instead the
            // selected month is index 10 of the previous year, smallerDate is true and -(12 - 10 +
            // 2) = -4.
            val selectedDate = it.selectedDate
            with(Timestamp.FACTORY.now().startOfMonth()) {
                val todayDate = this.toCalendar(this)
                val todayMonth = todayDate.get(Calendar.MONTH)
                val todayYear = todayDate.get(Calendar.YEAR)
                val futureDate = selectedDate.toCalendar(selectedDate)
                val futureMonth = futureDate.get(Calendar.MONTH)
                val yearDiff = abs(todayYear - futureDate.get(Calendar.YEAR))
                // The comparison is against the start of the current month, so any date in the
                // current month counts as not smaller and gives a shift of 0.
                val smallerDate = futureDate.timeInMillis < todayDate.timeInMillis
                val monthDiff = yearDiff * 12

                // Support selecting dates before today
                val selectionShift = if (smallerDate) (monthDiff - futureMonth + todayMonth) * -1 else monthDiff - todayMonth + futureMonth
                val initialPosition = adapter.basePosition + selectionShift
                pager.setCurrentItem(initialPosition, false)
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // onPageScrolled and onPageSelected are different events, onPageSelected will only be triggered when fully swiped. Use it to control button visibility.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // An invisible arrow marks the min or max limit. An offset above 0.5 with the
                    // previous arrow hidden, or below 0.5 with the next arrow hidden, snaps the
                    // pager back to its current item.
                    val goingToPreviousCalendar = !requireView().findViewById<ImageView>(R.id.previous_button).isVisible && positionOffset > 0.5f
                    val goingToNextCalendar = !requireView().findViewById<ImageView>(R.id.next_button).isVisible && positionOffset < 0.5f

                    // Date selection is only available on a fully swiped position, therefore we must prevent the user from swiping the calendar while a date is selected depending
                    // on which way they move.
                    // Does not prevent the user form moving, but does prevent the date beign selected
                    if (goingToPreviousCalendar || goingToNextCalendar) {
                        // This will force swiping off and back on again
                        with(requireView().findViewById<ViewPager2>(R.id.view_pager)) {
                            isUserInputEnabled = false
                            setCurrentItem(currentItem, false)
                            // Input is turned back on after 200 ms. It is only set if it is still
                            // off.
                            postDelayed({
                                // User may have already swiped by now
                                if (!isUserInputEnabled) {
                                    isUserInputEnabled = true
                                }
                            }, 200)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Runs for every settled page, including arrow clicks, so the title and arrows
                    // always describe the visible month.
                    with(adapter.getTimestamp(position)) {
                        updateTitle(this)
                        updateNavigationButtons(this)
                    }
                }
            })
        }
        setup?.let { updateNavigationButtons(it.selectedDate) }

        // =============================================================================================================================================================================
        // ====== OTHER CALENDAR FEATURES
        // =============================================================================================================================================================================

        if (setup?.selectionChanged == true || clubFeatures.isNonFitness()) {
            ViewRxDataHelpers.gone(requireView().findViewById<ImageView>(R.id.exercise_image))
            ViewRxDataHelpers.gone(requireView().findViewById<TextView>(R.id.exercise_label))
        }
        if (setup?.selectionChanged == true || !clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.SCHEDULE)) {
            ViewRxDataHelpers.gone(requireView().findViewById<ImageView>(R.id.booking_image))
            ViewRxDataHelpers.gone(requireView().findViewById<TextView>(R.id.booking_label))
        }
        if (setup?.selectionChanged == true) {
            requireView().findViewById<BrandAwareRaisedButton>(R.id.action_button).apply {
                ViewRxDataHelpers.visible(this)
                setOnClickListener {
                    // Uses the current listener, so a click that arrives after dismissal does
                    // nothing.
                    listener?.onConfirm()
                }
            }
        }

        setup?.let { updateTitle(it.selectedDate) }
    }

    /**
     * Formats the month with the _JANUARY pattern and appends the year only when the timestamp is
     * not in the current year.
     */
    fun updateTitle(timestamp: Timestamp) {
        with(dateFormatter.formatLocalized(DateFormatter.DateFormat._JANUARY, timestamp)) {
            requireView().findViewById<TextView>(R.id.title).text = if (timestamp.isThisYear) this else "$this ${timestamp.year}"
        }
    }

    /**
     * Compares the start and the end of the shown month with the setup's limits. For example, if
     * minDate falls mid-month, that month's start is before it, so the previous arrow is hidden. A
     * null limit always leaves its arrow visible.
     */
    fun updateNavigationButtons(timestamp: Timestamp) {
        // Only chagne the button visibility / behavior if the new date wouldn't exceed the min / max dates

        setup?.let {
            val minDate = it.minDate
            if (timestamp.startOfMonth().let { startOfMonth -> minDate != null && (startOfMonth.isBefore(minDate) || startOfMonth.isSameDay(minDate)) }) {
                // The click listener is removed as well as the view made invisible. This keeps
                // hasOnClickListeners false, so the listener is attached again when the arrow
                // returns.
                requireView().findViewById<ImageView>(R.id.previous_button).setOnClickListener(null)
                ViewRxDataHelpers.invisible(requireView().findViewById<ImageView>(R.id.previous_button))
            } else {
                requireView().findViewById<ImageView>(R.id.previous_button).apply {
                    ViewRxDataHelpers.visible(this)
                    if (!hasOnClickListeners()) {
                        setOnClickListener {
                            requireView().findViewById<ViewPager2>(R.id.view_pager).apply {
                                // An animated one-page move. This fires onPageSelected, which
                                // calls this method again for the new month.
                                setCurrentItem(currentItem - 1, true)
                            }
                        }
                    }
                }
            }
        }
        setup?.let {
            val maxDate = it.maxDate
            // Same rule at the upper end: an end of month on or after maxDate hides the next
            // arrow.
            if (timestamp.endOfMonth().let { endOfMonth -> maxDate != null && (endOfMonth.isAfter(maxDate) || endOfMonth.isSameDay(maxDate)) }) {
                requireView().findViewById<ImageView>(R.id.next_button).setOnClickListener(null)
                ViewRxDataHelpers.invisible(requireView().findViewById<ImageView>(R.id.next_button))
            } else {
                requireView().findViewById<ImageView>(R.id.next_button).apply {
                    ViewRxDataHelpers.visible(this)
                    if (!hasOnClickListeners()) {
                        setOnClickListener {
                            requireView().findViewById<ViewPager2>(R.id.view_pager).apply {
                                setCurrentItem(currentItem + 1, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onDateChanged fires for each date tapped in the pager. onConfirm fires from the action
     * button, which is only shown when selectionChanged is true.
     */
    interface Listener {
        fun onDateChanged(timestamp: Timestamp)
        fun onConfirm()
    }
}
