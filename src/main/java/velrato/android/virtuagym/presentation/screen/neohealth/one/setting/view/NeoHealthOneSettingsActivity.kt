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
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.subscriptions.clear()
    }

    // The presenter hands the device's name here after a rename (onNameSet): it shows on the name row.
    override fun showError(errorMessage: String) {
        findViewById<TextView>(R.id.name).text = errorMessage
    }

    override fun showMessage(message: String) = dialogFactory.createMessageDialog(message).show()

    override fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    override fun setImage(resId: Int) = findViewById<ImageView>(R.id.device_image).setImageResource(resId)

    override fun setTitle(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    override fun setSubtitle(resString: String) {
        supportActionBar?.subtitle = resString
    }

    override fun showValue(extraValue: String) {
        findViewById<TextView>(R.id.value).text = extraValue
    }

    override fun showHint(hint: String) {
        findViewById<TextView>(R.id.hint).text = hint
    }

    override fun showDialog(dialog: Dialog) = dialog.show()
}
