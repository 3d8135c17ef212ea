/*
 * Base for branded dialogs: it inflates a shared frame layout, places the subclass's content
 * layout inside the frame's dialog_content area, injects the accent colour and dimension
 * converter, and then lets subclasses finish setup. onCreate runs these steps in a fixed order:
 * inflate, request no title on pre-M devices, inject, set content, then setupTitle and initViews,
 * so both hooks can use injected fields and findViewById. setTitle only stores the title, and it
 * is applied in setupTitle, so it must be set before the dialog is first created. show also
 * stretches the window to full width.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R

import javax.inject.Inject

abstract class BrandAwareBaseDialog(context: Context) : Dialog(context) {

    /**
     * Set only once onCreate has injected it; constructors and code that runs before onCreate must
     * not read it.
     */
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var dimensionConverter: DimensionConverter

    abstract fun getContentLayoutId(): Int

    open fun getLayoutId() = R.layout.dialog_base

    /**
     * The inflated content layout, assigned in onCreate before initViews runs.
     */
    protected lateinit var dialogContentView: View

    /**
     * The stored title, consumed only by setupTitle during onCreate.
     */
    private var title: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val layoutInflater = getLayoutInflater()
        val rootView = layoutInflater.inflate(getLayoutId(), null, false)
        val contentFrame = rootView.findViewById<RelativeLayout>(R.id.dialog_content)
        // Inflating against contentFrame with attachToRoot false gives the content that frame's
        // layout param type without attaching it; the next line adds it with explicit width and
        // height.
        dialogContentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), contentFrame, false)
        contentFrame.addView(dialogContentView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))


        // requestWindowFeature must run before the setContentView call below, so this check comes
        // first.
        if ((title == null || title!!.isEmpty()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Remove the title bar
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        // Inject dependencies once the base view has been inflated
        val component = CommonInjector.getViewComponent(rootView)
        // Injection happens only here, using the inflated root view; accentColor and
        // dimensionConverter are uninitialized before this point.
        component.inject(this)

        super.setContentView(rootView)
        super.onCreate(savedInstanceState)

        setupTitle()
        initViews()
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
    }

    override fun show() {
        super.show()

        val window = getWindow()
        if (window != null) {
            // Runs on every show, sizing the window to full width and content height, centred.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun setTitle(titleId: Int) {
        // Resolves the text now but, like the other overload, only stores it.
        title = context.getText(titleId)
    }

    protected open fun setupTitle() {
        val titleTextView = findViewById<TextView>(R.id.title)
        // With a null or empty title the title view is hidden. On M and above the content area
        // also gets 24 dp margins on each side, and the cast needs dialog_content's parent to use
        // LinearLayout params, or it throws ClassCastException.
        if (title == null || title!!.isEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.visibility = View.GONE
                val dialogContent = findViewById<RelativeLayout>(R.id.dialog_content)
                val layoutParams = dialogContent.layoutParams as LinearLayout.LayoutParams
                val dialogPadding = dimensionConverter.dpToPx(24f)
                layoutParams.setMargins(dialogPadding, dialogPadding, dialogPadding, dialogPadding)
                dialogContent.layoutParams = layoutParams
            }
        } else {
            // Before M the layout's title view is hidden even for a non-empty title; the text then
            // reaches only the window, through super.setTitle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.text = title
            }
            super.setTitle(title)
        }
    }

    /**
     * Called last in onCreate, after the views and injected fields are ready.
     */
    protected abstract fun initViews()
}
