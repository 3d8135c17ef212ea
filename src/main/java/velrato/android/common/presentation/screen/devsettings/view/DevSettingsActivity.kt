/*
 * Builds a scrolling column of check boxes and text fields, each tied to one preference key. A box
 * writes its key on every change, and a field writes when it loses focus. The presenter gets this
 * view before the rows exist. refresh and clearCache rebuild the rows from the stored values, and
 * most other view callbacks do nothing here.
 */
package velrato.android.common.presentation.screen.devsettings.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import velrato.android.common.VelratoAppBase
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter
import javax.inject.Inject

/**
 * Developer settings: which API server to use (acceptance, test server id), acting as another
 * user and forced login paths. Each change is written to the "dev.*" preferences at once; the
 * server switch takes effect for the next request.
 */
class DevSettingsActivity : BaseActivity(), DevSettingsView {

    @Inject
    lateinit var presenter: DevSettingsPresenter

    private lateinit var column: LinearLayout
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonInjector.getComponent(this).inject(this)
        // Set before the layout is built, so the presenter can call back at any time after
        // onCreate.
        presenter.view = this

        column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(this)
        scroll.addView(column)
        setContentView(scroll)

        titleView = TextView(this)
        column.addView(titleView)
        showTitle("Developer settings")
        showSettings()
    }

    private fun addToggle(label: String, key: String) {
        val checkBox = CheckBox(this)
        checkBox.text = label
        // A missing key reads as false, so every toggle starts off until its key has been written.
        checkBox.isChecked = VelratoAppBase.prefs.preferences.getBoolean(key, false)
        checkBox.setOnCheckedChangeListener { _, checked ->
            VelratoAppBase.prefs.preferences.edit().putBoolean(key, checked).apply()
            showSaved()
        }
        column.addView(checkBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addText(label: String, key: String) {
        val caption = TextView(this)
        caption.text = label
        column.addView(caption)
        val field = EditText(this)
        field.setSingleLine()
        // A missing key shows an empty field.
        field.setText(VelratoAppBase.prefs.preferences.getString(key, ""))
        // Text is stored only when the field loses focus, not on each keystroke, so the field
        // being edited is saved only once focus leaves it.
        field.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                VelratoAppBase.prefs.preferences.edit().putString(key, field.text.toString()).apply()
            }
        }
        column.addView(field, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onPause() {
        // Clearing focus fires the fields' focus listeners, which write their text before the
        // activity pauses.
        currentFocus?.clearFocus()
        super.onPause()
    }

    // ---- DevSettingsView

    override fun showSettings() {
        addToggle("Use acceptance server", "dev.use_acceptance")
        addToggle("Use test server", "dev.usetest")
        addText("Test server id", "dev.test_server_id")
        addToggle("Act as user", "dev.act_as_user")
        addText("Act as user id", "dev.act_as_user_id")
        addToggle("Force CMA access screen", "dev.force_cma_access_screen")
        addToggle("Force VG OAuth authentication", "dev.force_vg_oauth_authentication")
    }

    override fun showDialog() {}
    override fun hideDialog() {}

    override fun showTitle(title: String) {
        titleView.text = title
        setTitle(title)
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(message: String) = showToast(message)
    override fun hideLoading() {}
    override fun showError() = showToast("Error")
    override fun hideProgress() {}
    override fun showSaved() {}
    override fun showEmptyState() {}
    override fun showContent() {}
    override fun showProgress() {}
    override fun refresh() {
        // removeAllViews also removes the title, so the title is added back before the rows are
        // rebuilt from the stored values.
        column.removeAllViews()
        column.addView(titleView)
        showSettings()
    }

    override fun clearCache() {
        // Only the test server id is removed; refresh then shows that field empty, while every
        // toggle keeps its stored value.
        VelratoAppBase.prefs.preferences.edit().remove("dev.test_server_id").apply()
        refresh()
    }

    override fun clearSelection() {
        // Clearing focus also stores the text of the field that had it.
        currentFocus?.clearFocus()
    }
}
