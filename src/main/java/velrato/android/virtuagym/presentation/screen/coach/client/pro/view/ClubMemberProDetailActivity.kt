/*
 * Shows and edits a club member's pro status: a switch turns pro on or off, a badge made of
 * wreath, label and stars animates in or out, and two date fields set a start date and an optional
 * end date. The activity is a passive view for ClubMemberProDetailPresenter. User input goes to
 * presenter methods, and the presenter calls back through the View interface to open calendar
 * bottom sheets, fill in date text, toggle visibility and show progress or errors. The presenter's
 * view is set before loadProData is launched in onCreate. A successful save from the toolbar menu
 * closes the screen.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.view

import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.belvevia.certificatetransparency.showIn

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.virtuagym.client.android.R
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarSetup

import kotlinx.android.synthetic.main.activity_coach_client_pro.*

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

@SuppressLint("RestrictedApi")
class ClubMemberProDetailActivity : FitnessBaseActivity(), ClubMemberProDetailPresenter.View {

    /**
     * Reads the long extra stored under EXTRA_LOCAL_MEMBER_ID from the launching intent, giving 0
     * when the extra is absent.
     */
    override fun getTimeMillis() = intent.getLongExtra(EXTRA_LOCAL_MEMBER_ID, 0L)

    @Inject
    lateinit var presenter: ClubMemberProDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Holds the dialog created by the latest showProgress so hideProgress can dismiss it; it stays
     * null until progress is first shown.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * Intent key under which callers pass the long value that getTimeMillis reads back.
         */
        const val EXTRA_LOCAL_MEMBER_ID = "extra_local_member_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coach_client_pro)

        // Fills the @Inject fields; it runs before the presenter or any other injected field is
        // used below.
        Injector.obtain<FitnessActivityComponent>(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.pro_account)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        // Tints the field's background with the disabled text color, which disabledTextColor
        // resolves fresh from resources.
        ViewCompat.setBackgroundTintList(start_date, ColorStateList.valueOf(disabledTextColor))
        start_date.setOnClickListener {
            presenter.showDateRangePicker()
        }

        // Both click and focus open the picker
        start_date.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.showDateRangePicker()
            }
        }

        ViewCompat.setBackgroundTintList(end_date, ColorStateList.valueOf(disabledTextColor))
        // Tapping the end field asks the presenter for the single-date picker, whose result goes
        // to setMaxDate.
        end_date.setOnClickListener {
            presenter.showDatePicker()
        }

        // Both click and focus open the picker
        end_date.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.showDatePicker()
            }
        }

        clear_button.setColorFilter(disabledTextColor, PorterDuff.Mode.SRC_ATOP)
        clear_button.setOnClickListener {
            // Passing null to setMaxDate clears the end date; showRemoveMaxDate and
            // hideRemoveMaxDate decide whether this button is visible.
            presenter.setMaxDate(null)
        }

        // The view is attached before loading starts because loadProData works with the presenter,
        // which reports back through view methods.
        presenter.view = this
        // Loading runs in the presenter's own coroutine scope, with this activity passed in as an
        // argument.
        presenter.presenterScope.launch { presenter.loadProData(this@ClubMemberProDetailActivity) }
    }

    override fun openDateRangePicker(selectedDate: Calendar, minDate: Timestamp, maxDate: Timestamp?) {

        // Converts the presenter's Calendar to a Timestamp in millis so the month calendar opens
        // on the current selection.
        val calendarSelectedDate = Timestamp.FACTORY.fromMillis(selectedDate.timeInMillis)
        // Both bounds are handed to the calendar setup here; a null maxDate is passed on
        // unchanged.
        val setup = MonthCalendarSetup(calendarSelectedDate, minDate, maxDate)
        // The picked day is turned back into a Calendar and given to presenter.setStartDate.
        val monthCalendarBottomSheet = MonthCalendarBottomSheetFragment.newInstance(setup) { timestamp ->
            presenter.setStartDate(timestamp.toCalendar())
        }

        monthCalendarBottomSheet.showIn(screen_container)
    }

    override fun openDatePicker(selectedDate: Calendar, minDate: Timestamp) {

        val calendarSelectedDate = Timestamp.FACTORY.fromMillis(selectedDate.timeInMillis)
        // Unlike the start picker, this setup gets only a lower bound.
        val setup = MonthCalendarSetup(calendarSelectedDate, minDate)
        val monthCalendarBottomSheet = MonthCalendarBottomSheetFragment.newInstance(setup) { timestamp ->
            presenter.setMaxDate(timestamp.toCalendar())
        }
        monthCalendarBottomSheet.showIn(screen_container)
    }

    /**
     * Wires up the row and the switch; it is called only from showProLabel and hideProLabel, so
     * the switch has no listener until the presenter reports the initial status.
     */
    private fun initProSwitch() {

        pro_switch_container.setOnClickListener {
            // Tapping anywhere on the row flips the switch, which fires the listener below.
            pro_switch.isChecked = !pro_switch.isChecked
        }

        // Each toggle stores the flag on the presenter and animates. Checked brings the badge in
        // and fades the date fields in. Unchecked fades both out.
        pro_switch.setOnCheckedChangeListener { _, isChecked ->
            presenter.isPro = isChecked
            if (isChecked) {
                presenter.view.showContent()
                presenter.view.hideEmptyState()
            } else {
                presenter.view.showEmptyState()
                presenter.view.hideContent()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the save menu into the toolbar itself rather than into the passed menu.
        toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item starts any work; false is returned for every item.
        if (item.itemId == R.id.menu_save) {
            presenter.saveUpdatedProStatus()
        }

        return false
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, not only on first creation.
        presenter.trackScreen()
    }

    override fun showRemoveMaxDate() {
        clear_button.visibility = View.VISIBLE
    }

    override fun hideRemoveMaxDate() {
        // GONE removes the button from the layout rather than only hiding it.
        clear_button.visibility = View.GONE
    }

    override fun hideProStartDate() {
        // Hides the badge at once with no animation, unlike showEmptyState, which fades it out.
        pro_wreath.alpha = 0f
        pro_label.alpha = 0f
        stars.alpha = 0f
    }

    override fun showProStartDate() {
        pro_wreath.alpha = 1f
        pro_label.alpha = 1f
        stars.alpha = 1f
    }

    override fun showMaxDate(date: Date?) {

        // Hint animation is off while the text is replaced and back on afterward. The date is
        // formatted with DateFormat.SHORT in Language.getDefaultSupportedLocale(), and a null date
        // empties the field.
        end_date_layout.isHintAnimationEnabled = false
        if (date != null) {
            end_date.setText(DateFormat.getDateInstance(DateFormat.SHORT, Language.getDefaultSupportedLocale()).format(date))
        } else {
            end_date.setText(null)
        }
        end_date_layout.isHintAnimationEnabled = true
    }

    override fun showStartDate(date: Date?) {

        // Same pattern as showMaxDate: hint animation is off during the text change, and a null
        // date leaves the field empty.
        start_date_container.isHintAnimationEnabled = false

        if (date != null) {
            start_date.setText(DateFormat.getDateInstance(DateFormat.SHORT, Language.getDefaultSupportedLocale()).format(date))
        } else {
            start_date.setText(null)
        }

        start_date_container.isHintAnimationEnabled = true
    }

    override fun showSaveSuccess() {
        // A successful save just closes the screen.
        finish()
    }

    override fun showErrorMessage() {
        dialogFactory.createMessageDialogFromResource(R.string.general_save_error).show()
    }

    override fun showProLabel() {
        // The listener is removed before the state is set, so this change made by code does not
        // write presenter.isPro or run the toggle animations; initProSwitch then attaches it
        // again.
        pro_switch.setOnCheckedChangeListener(null)
        pro_switch.isChecked = true
        initProSwitch()
    }

    override fun hideProLabel() {
        pro_switch.setOnCheckedChangeListener(null)
        pro_switch.isChecked = false
        initProSwitch()
    }

    override fun showDatePickers() {
        start_date.isClickable = true
        end_date.isClickable = true
        start_date_container.alpha = 1f
        end_date_container.alpha = 1f
    }

    override fun hideDatePickers() {
        // Alpha 0 hides the containers but keeps their space in the layout; clicks are turned off
        // as well.
        start_date.isClickable = false
        end_date.isClickable = false
        start_date_container.alpha = 0f
        end_date_container.alpha = 0f
    }

    override fun hideEmptyState() {
        // Despite its name, this fades the date containers in from 0 to 1 over 200 ms and turns
        // their clicks back on; the switch listener pairs it with showContent.
        start_date.isClickable = true
        end_date.isClickable = true
        start_date_container.alpha = 0f
        start_date_container.animate().alpha(1f).setDuration(200).start()
        end_date_container.alpha = 0f
        end_date_container.animate().alpha(1f).setDuration(200).start()
    }

    override fun showEmptyState() {
        // Fades the wreath and stars out over 200 ms and shrinks the label to zero scale on a
        // linear curve; the wreath's scale goes to 1, not 0.
        pro_wreath.animate().alpha(0f).scaleY(1f).scaleX(1f).setDuration(200).start()
        stars.animate().alpha(0f).setDuration(200).start()
        pro_label.animate().alpha(0f).scaleY(0f).scaleX(0f).setStartDelay(0).setInterpolator(LinearInterpolator()).setDuration(200).start()
    }

    override fun hideContent() {
        // Mirror of hideEmptyState: clicks are turned off at once and the date containers fade
        // from 1 to 0 over 200 ms.
        start_date.isClickable = false
        end_date.isClickable = false
        start_date_container.alpha = 1f
        start_date_container.animate().alpha(0f).setDuration(200).start()
        end_date_container.alpha = 1f
        end_date_container.animate().alpha(0f).setDuration(200).start()
    }

    override fun showContent() {

        // The label starts invisible at zero scale, then after a 200 ms delay pops to full size
        // with an overshoot of tension 3, so it starts once the wreath's 200 ms fade-in has ended.
        pro_label.alpha = 0f
        pro_label.scaleX = 0f
        pro_label.scaleY = 0f
        pro_label.animate().alpha(1f).scaleY(1f).scaleX(1f).setStartDelay(200).setInterpolator(OvershootInterpolator(3f)).setDuration(200)
                .start()

        pro_wreath.alpha = 0f
        // The wreath grows from 80% to full size while it fades in, at the same time as the stars.
        pro_wreath.scaleX = 0.8f
        pro_wreath.scaleY = 0.8f
        pro_wreath.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(200).start()

        stars.alpha = 0f
        stars.animate().alpha(1f).setDuration(200).start()
    }

    override fun showProgress() {
        // Each call builds a new dialog that cannot be cancelled and is tinted with the branding
        // accent color; the field keeps only the newest one.
        loadingDialog = LoadingDialog(this, R.string.club_member_pro_loading)
        loadingDialog?.tintColor = accentColor.color
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun setPicture(imageId: String) {
        // Loads the thumbnail for the given image id at the 220 by 220 club member quality into
        // the member image view.
        val builder = imageLoader.loadThumb(imageId, ImageQualityPath.CLUB_MEMBER_THUMB_220_220)
        builder.into(image)
    }

    /**
     * The getter resolves the color against this activity each time it is read.
     */
    private val disabledTextColor: Int
        get() = ContextCompat.getColor(this, velrato.android.coaching.R.color.fg_text_disabled)
}
