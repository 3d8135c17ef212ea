/*
 * Shows and edits the NeoHealth Go watch settings. onCreate inflates the layout, injects itself,
 * registers as the presenter's view and wires each value field to its dialog. The toolbar title
 * shows the watch's firmware version. onResume asks the presenter to refresh the state and every
 * value, so changes made in dialogs or elsewhere appear on return. The presenter then writes
 * texts, icons and visibilities back through the setters. Pending presenter work is cleared in
 * onDestroy.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Settings of the NeoHealth Go watch: the steps target and the body data it counts with, and its sync state.
 */
class NeoHealthGoSettingsActivity : BaseActivity(), NeoHealthGoSettingsView {

    @Inject lateinit var presenter: NeoHealthGoSettingsPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neohealth_go_settings)
        // Injection comes before any use of presenter, and the view is assigned right after, so
        // the click handlers wired below already have a presenter that can call back.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(presenter.neoHealthGo.firmwareVersion)
        findViewById<View>(R.id.steps_value).setOnClickListener { presenter.showStepsTargetDialog() }
        findViewById<View>(R.id.height_value).setOnClickListener { presenter.showHeightDialog() }
        findViewById<View>(R.id.birthday_value).setOnClickListener { presenter.showBirthDateDialog() }
        findViewById<View>(R.id.gender_value).setOnClickListener { presenter.showGenderDialog() }
    }

    override fun onResume() {
        super.onResume()
        // The state is refreshed first, then steps, birth date and gender. Height is not updated
        // through the presenter; it is read as text directly from userDetails.
        presenter.updateViewState()
        presenter.updateStepsTarget()
        presenter.updateBirthDate()
        presenter.updateGender()
        setHeight(presenter.userDetails.getHeightText())
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() unsubscribes everything still running, so no callback reaches this activity
        // after it is destroyed.
        presenter.subscriptions.clear()
    }

    /**
     * The id must exist in activity_neohealth_go_settings; otherwise findViewById returns null and
     * setting the text throws NullPointerException.
     */
    private fun text(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    private fun visibility(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDialog(dialog: Dialog) = dialog.show()

    override fun setImage(resId: Int) = findViewById<ImageView>(R.id.device_image).setImageResource(resId)

    override fun showMessage(resId: Int) = dialogFactory.createMessageDialogFromResource(resId).show()

    override fun setStepsText(text: String) = text(R.id.steps_value, text)

    override fun setHeight(height: String) = text(R.id.height_value, height)

    override fun setBirthDate(birthDateText: String) = text(R.id.birthday_value, birthDateText)

    override fun setGenderText(genderText: String) = text(R.id.gender_value, genderText)

    override fun setGenderIcon(resId: Int) = findViewById<ImageView>(R.id.gender_icon).setImageResource(resId)

    override fun showWarning() = visibility(R.id.warning, true)

    override fun hideWarning() = visibility(R.id.warning, false)

    /**
     * showProgress and showSyncing both show the same loading view, and showSyncError is the only
     * method here that hides it.
     */
    override fun showProgress() = visibility(R.id.loading, true)

    override fun showSyncing() = visibility(R.id.loading, true)

    /**
     * The loader is hidden before the retry message appears, so the dialog does not open over a
     * spinner.
     */
    override fun showSyncError() {
        visibility(R.id.loading, false)
        showMessage(R.string.error_something_wrong_try_again)
    }

    /**
     * Nothing in this class hides reminder_enabled again once it has been shown.
     */
    override fun showReminderEnabled() = visibility(R.id.reminder_enabled, true)

    override fun showPermissionDenied() = showMessage(R.string.permission_denied)
}
