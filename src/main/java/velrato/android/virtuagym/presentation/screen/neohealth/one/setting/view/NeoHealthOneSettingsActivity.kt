package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Settings of the NeoHealth One tracker: its name, steps target and body data, and its sync state.
 */
class NeoHealthOneSettingsActivity : BaseActivity(), NeoHealthOneSettingsView {

    @Inject lateinit var presenter: NeoHealthOneSettingsPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neohealth_one_settings)
        Injector.activityComponent(this).inject(this)
        presenter.settingsView = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setTitle(presenter.model.device.firmwareVersion)
        findViewById<View>(R.id.steps_button).setOnClickListener { presenter.navigator.navigateTo("steps") }
        findViewById<View>(R.id.name).setOnClickListener { presenter.showNameDialog() }
        findViewById<View>(R.id.hint).setOnClickListener { presenter.showTargetStepsDialog() }
        findViewById<View>(R.id.height_value).setOnClickListener { presenter.showHeightDialog() }
        findViewById<View>(R.id.birthday_value).setOnClickListener { presenter.showBirthdayDialog() }
        findViewById<View>(R.id.value).setOnClickListener { presenter.showGenderDialog() }
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.updateTargetSteps()
        presenter.updateGender()
        presenter.updateBirthdayAndAge()
        presenter.updateSaveState()
        // The stored name and height, as the presenter shows them after a change (onNameSet, onHeightSet).
        showError(presenter.model.device.deviceName)
        setSubtitle(presenter.userDetails.getHeightText())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.subscriptions.clear()
    }

    // The presenter hands the device's name here after a rename (onNameSet): it shows on the name row.
    override fun showError(errorMessage: String) {
        findViewById<TextView>(R.id.name).text = errorMessage
    }

    // The birth date and age (updateBirthdayAndAge): they show on the birth-date row.
    override fun showMessage(message: String) {
        findViewById<TextView>(R.id.birthday_value).text = message
    }

    // Shown once every setting is filled in (updateSaveState) and again when a sync is dropped: the button on to the steps.
    override fun showLoading() {
        findViewById<View>(R.id.steps_button).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.steps_button).visibility = View.GONE
    }

    override fun setImage(resId: Int) = findViewById<ImageView>(R.id.device_image).setImageResource(resId)

    override fun setTitle(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    // The height (onHeightSet): it shows on the height row.
    override fun setSubtitle(resString: String) {
        findViewById<TextView>(R.id.height_value).text = resString
    }

    override fun showValue(extraValue: String) {
        findViewById<TextView>(R.id.value).text = extraValue
    }

    override fun showHint(hint: String) {
        findViewById<TextView>(R.id.hint).text = hint
    }

    override fun showDialog(dialog: Dialog) = dialog.show()
}
