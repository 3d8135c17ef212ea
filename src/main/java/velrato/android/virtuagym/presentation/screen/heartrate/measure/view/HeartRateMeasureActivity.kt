/*
 * Runs a heart-rate measuring screen. It shows a two-page pager (pulse, then graph), sends button,
 * menu and container clicks to the presenter, and implements the presenter's View callbacks for
 * buttons, animations, the zone legend and keep-screen-on. onCreate must set the presenter's view
 * before any presenter call. It then opens device setup or loads an activity and starts measuring
 * for the stored device model. finish() is guarded by legend and unsaved-data checks, and close()
 * is the unguarded exit that the presenter uses.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.fragment.app.Fragment

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addNavigationBarPadding

import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.HeartRateViewPagerAdapter
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_heart_rate_measure.*

class HeartRateMeasureActivity : BaseActivity(), HeartRateMeasurePresenter.View {
    // The request codes tell the two results apart in onActivityResult. The extra key names the
    // long that getElapsedTime reads from the launching intent.
    companion object {
        private val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        private val REQUEST_BROWSE_ACTIVITY = 31
        private val REQUEST_SAVE_ACTIVITY = 3
    }

    // Both fields are filled by the Injector call in onCreate; being lateinit, reading either
    // before that call throws.
    @Inject
    lateinit var presenter: HeartRateMeasurePresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_heart_rate_measure)

        // Injection has to come before the presenter is first touched below, or the lateinit
        // access fails.
        Injector.createFitnessComponent(this).inject(this)

        // The title starts empty and stays so until showLegend sets the zones title; hideLegend
        // clears it again.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        displayCancel(toolbar)
        supportActionBar!!.setHomeAsUpIndicator(velrato.android.coaching.R.drawable.ic_clear_black_24dp)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        // Page order is fixed: index 0 is the pulse page and index 1 is the graph page. The
        // indicator is bound to the same pager so its dots follow the current page.
        val adapter = HeartRateViewPagerAdapter(supportFragmentManager)
        val fragments = ArrayList<Fragment>()
        fragments.add(HeartRatePulsePageFragment())
        fragments.add(HeartRateGraphPageFragment())
        adapter.fragments = fragments
        pager.adapter = adapter
        indicator.setViewPager(pager)
        indicator.setStrokeColor(resources.getColor(velrato.android.coaching.R.color.fg_text_primary))
        indicator.setFillColor(resources.getColor(velrato.android.coaching.R.color.fg_text_primary))
        button_container.addNavigationBarPadding()

        // This must precede the branch below, which reads presenter.view back and calls
        // hideConnecting and getElapsedTime on this activity.
        presenter.view = this

        val model = presenter.model
        if (model.getNeoHealthModel() == null) {
            // No NeoHealth device is set up yet
            val navigator = presenter.navigator
            navigator.openNeoHealthDeviceSetup()
        } else {
            val view = presenter.view
            // The start/pause button stays disabled from here until the presenter calls
            // showStarted.
            view.hideConnecting()

            // This is the long extra, or 0 when it is absent. For example, 42 loads activity 42,
            // while 0 or a negative value falls back to the latest cardio activity.
            val preselectedActivityId = view.getElapsedTime()
            if (preselectedActivityId > 0) {
                presenter.loadPreselectedActivity(preselectedActivityId)
            } else {
                presenter.loadLatestCardioActivity()
            }

            val neoHealthModel = model.getNeoHealthModel()
            if (neoHealthModel != null) {
                // Only the GO and PULSE models start a measurement; any other model leaves the
                // screen without one.
                when (neoHealthModel) {
                    NeoHealthDevice.Model.GO -> {
                        presenter.startMeasuringWithNeoHealthGo()
                    }
                    NeoHealthDevice.Model.PULSE -> {
                        presenter.startMeasuringWithNeoHealthPulse()
                    }
                    else -> {
                    }
                }
            }
        }

        // Every click handler only forwards to the presenter, so screen behaviour changes belong
        // there.
        activity_container.setOnClickListener { presenter.onActivityContainerClicked() }

        button_start_pause.setOnClickListener { presenter.startAndPauseClicked() }
        button_resume.setOnClickListener { presenter.resumeClicked() }
        button_end.setOnClickListener { presenter.endClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Sets keepScreenOn while the screen is in the foreground; onPause clears it through
        // showDisconnected.
        presenter.view.showConnecting()
        presenter.trackScreen()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_heart_rate_measure)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item toggles the zone legend and consumes the event; other items go to the base
        // class.
        if (item.itemId == R.id.menu_item_info) {
            presenter.toggleLegend()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Clears the presenter's subscriptions when the activity is destroyed.
        presenter.subscriptions.clear()
    }

    override fun onPause() {
        super.onPause()

        presenter.view.showDisconnected()
    }

    override fun getElapsedTime() = intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, 0)

    // The save result is passed on unchanged to this activity's caller before closing. A browse
    // result counts only when it is RESULT_OK with data, and only the first selected id is used:
    // selectedActivityIds [7, 9] selects 7L. An empty or null selection changes nothing.
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SAVE_ACTIVITY -> {
                setResult(resultCode, data)
                presenter.view.close()
            }
            REQUEST_BROWSE_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val activityBrowserResult = data.getSerializableExtra(
                        "extra_activity_browser_result") as ActivityBrowserResult
                    val results = activityBrowserResult.selection
                    if (results != null) {
                        val firstResult = results.selectedActivityIds.firstOrNull()
                        if (firstResult != null) {
                            val localId = firstResult.toLong()
                            presenter.onActivitySelected(localId)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Every finish call is intercepted. With the legend open, the call only hides the legend.
    // Otherwise, recorded data triggers the leaving warning instead of exiting, and no data lets
    // the presenter stop and finish.
    override fun finish() {
        if (presenter.isLegendShown) {
            presenter.toggleLegend()
        } else {
            val heartRateSquasher = presenter.heartRateSquasher
            if (!heartRateSquasher.hasNoData()) {
                presenter.showLeavingWarningDialog()
            } else {
                presenter.stopAndFinish()
            }
        }
    }

    // Calls the base finish directly, skipping the guard above. This is how the presenter actually
    // leaves, for example after the save result arrives.
    override fun close() {
        super.finish()
    }

    override fun showActivityThumbnail(imageVaultId: String?) {
        // The thumbnail is requested at the fixed activity-thumb quality, resized square to the
        // list thumb dimension on both sides, and falls back to the default activity icon on
        // error.
        imageLoader.loadThumb(imageVaultId, ImageQualityPath.ACTIVITY_THUMB_180_180).resizeDimen(velrato.android.coaching.R.dimen.list_item_height_activity_thumb, velrato.android.coaching.R.dimen.list_item_height_activity_thumb).error(R.drawable.ic_activity_default).into(thumbnail)
    }

    override fun setSubtitle(subtitle: String?) {
        // A null value keeps the previous text; the same holds for showCalories and
        // showElapsedTime.
        if (subtitle != null) {
            activity_title.text = subtitle
        }
    }

    override fun showCalories(calories: String?) {
        if (calories != null) {
            activity_subtitle.text = calories
        }
    }

    override fun showElapsedTime(elapsedTime: String?) {
        if (elapsedTime != null) {
            timer.text = elapsedTime
        }
    }

    override fun showCaloriesValue(calories: Int) {
        calories_text.text = calories.toString()
    }

    override fun showMeasuringInfo() {
        // The activity container fades out and the measuring info fades in, both over 100 ms.
        // Clicks are disabled so the hidden container can no longer reach
        // onActivityContainerClicked.
        activity_container.isClickable = false
        activity_container.animate().alpha(0f).setDuration(100).start()
        measuring_info_container.animate().alpha(1f).setDuration(100).start()
    }

    override fun hideMeasuringControls() {
        // Makes the timer blink by ramping alpha from 0 to 1 each second, repeating until
        // showStopButton cancels the timer's animation.
        val measuringAlphaAnimation = AlphaAnimation(0f, 1f)
        measuringAlphaAnimation.duration = 1000
        measuringAlphaAnimation.repeatCount = Animation.INFINITE
        timer.startAnimation(measuringAlphaAnimation)
    }

    override fun showStopButton() {
        val measuringAnimation = timer.animation
        measuringAnimation?.cancel()
    }

    override fun showSaveOption() {
        // Uses the single-button layout with the start label. hideStartButton uses the same layout
        // with the pause label, and hideSaveOption swaps in the two-button resume/end layout.
        button_start_pause.setText(R.string.start)
        button_single_button_container.visible()
        button_double_button_container.gone()
    }

    override fun hideSaveOption() {
        button_double_button_container.visible()
        button_single_button_container.gone()
    }

    override fun showLegend() {
        toolbar.setTitle(R.string.heart_rate_zones_title)
        // The legend fades over 400 ms. Whether it is shown is tracked by the presenter's
        // isLegendShown, which finish() consults.
        heart_rate_info_container.animate().alpha(1f).setDuration(400).start()
    }

    override fun hideLegend() {
        toolbar.setTitle(null)
        heart_rate_info_container.animate().alpha(0f).setDuration(400).start()
    }

    override fun showHeartRateZone(heartRateZone: HeartRateZone?) {
        heart_rate_info_container.setCurrentZone(heartRateZone)
    }

    override fun showDisconnected() {
        // keepScreenOn on any visible view applies to the window, so the toolbar serves as the
        // holder for the screen-on flag.
        toolbar.keepScreenOn = false
    }

    override fun showConnecting() {
        toolbar.keepScreenOn = true
    }

    override fun hideConnecting() {
        button_start_pause.isEnabled = false
    }

    override fun showStarted() {
        button_start_pause.isEnabled = true
    }

    override fun hideLoading() {
        // Disables the container click and hides the chevron, so the activity can no longer be
        // changed from here.
        activity_container.isClickable = false
        chevron.gone()
    }

    override fun hideStartButton() {
        button_start_pause.setText(R.string.pause)
        button_single_button_container.visible()
        button_double_button_container.gone()
    }
}
