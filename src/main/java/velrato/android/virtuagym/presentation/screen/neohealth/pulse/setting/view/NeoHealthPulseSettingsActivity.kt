/*
 * Shows a heart rate sensor's settings screen. After injection the activity attaches itself to the
 * presenter and calls `start`, and the presenter then fills the screen through the view methods:
 * device image, title and selected unit. Tapping the unit row asks the presenter for a dialog, and
 * `showUnitPicker` shows whatever picker the presenter hands back.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Settings of the NeoHealth Pulse heart rate sensor: the heart rate unit it shows.
 */
class NeoHealthPulseSettingsActivity : BaseActivity(), NeoHealthPulseSettingsView {

    @Inject lateinit var presenter: NeoHealthPulseSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neohealth_pulse_settings)
        Injector.activityComponent(this).inject(this)
        // The view must be attached before `presenter.start()`, since the presenter calls the view
        // methods below.
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        // The activity is passed as the context the presenter builds its dialog with.
        findViewById<View>(R.id.unit_value).setOnClickListener { presenter.showMaxHeartRateDialog(this) }
        presenter.start()
    }

    override fun setImage(drawableResId: Int) = findViewById<ImageView>(R.id.device_image).setImageResource(drawableResId)

    override fun showUnitPicker(unitPicker: UnitPickerDialog) = unitPicker.show()

    /**
     * The value is shown as its plain number, for example 180 shows as "180".
     */
    override fun setSelectedUnit(HRM: Int) {
        findViewById<TextView>(R.id.unit_value).text = HRM.toString()
    }

    override fun showTitle(stringResId: Int) {
        supportActionBar?.setTitle(stringResId)
    }
}
