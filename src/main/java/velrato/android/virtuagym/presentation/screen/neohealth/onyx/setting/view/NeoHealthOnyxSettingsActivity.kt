/*
 * Shows the gender, age, height and activity level the Onyx scale uses, and opens a picker for the
 * activity level. Control runs from `onCreate` (inject, attach to the presenter, load) to the
 * presenter, which answers through `showSettings`. A picked level goes back to the presenter,
 * which stores it and calls `showSettings` again with fresh data. Subscriptions are cleared when
 * the screen is destroyed.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettings
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Settings of the NeoHealth Onyx scale: the gender, age and height it measures with, and the activity level.
 */
class NeoHealthOnyxSettingsActivity : BaseActivity(), NeoHealthOnyxSettingsPresenter.View {

    @Inject lateinit var presenter: NeoHealthOnyxSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neohealth_onyx_settings)
        // Injection has to come before `presenter` is read on the next line; the view is attached
        // before `loadSettings`, whose result calls back into it.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(presenter.model.neoHealthOnyx.firmwareVersion)
        // A new dialog is built on every tap; its pick is passed on to the presenter, which stores
        // it and reloads the settings.
        findViewById<View>(R.id.activity_level).setOnClickListener {
            NeoHealthOnyxActivityLevelDialog(this, object : NeoHealthOnyxActivityLevelDialog.OnActivityLevelPickedListener {
                override fun onActivityLevelPicked(level: NeoHealthOnyxActivityLevel) = presenter.onActivityLevelPicked(level)
            }).show()
        }
        presenter.loadSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's pending loads so they don't call back into a destroyed screen.
        presenter.subscriptions.clear()
    }

    override fun showSettings(settings: NeoHealthOnyxSettings) {
        // A null gender or activity level sets null text, which leaves the row empty. The age is
        // shown as a bare number, and the height as the ready-made `heightText`.
        findViewById<TextView>(R.id.gender_value).text = settings.gender?.let { getString(it.nameResId) }
        findViewById<TextView>(R.id.age_value).text = settings.age.toString()
        findViewById<TextView>(R.id.height_value).text = settings.heightText
        findViewById<TextView>(R.id.activity_level_value).text = settings.activityLevel?.let { getString(it.activityLevelResId) }
    }
}
