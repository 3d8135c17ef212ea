package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import velrato.android.features.common.R

/**
 * Abstract base class for a dialog with a single button.
 */
public abstract class SingleButtonDialog(context: Context) : BrandAwareBaseDialog(context) {
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.dialog_base_single_button
    }

    /**
     * Called when the dialog's button is clicked.
     */
    abstract fun onButtonClick(dialog: Dialog)

    /**
     * Returns the resource identifier to use for the text on the button.
     */
    @StringRes
    abstract fun getButtonText(): Int

    /**
     * Open so subclasses can recolour the button; called once from onCreate after the layout
     * exists.
     */
    open fun updateButtonColor() {
        findViewById<MaterialButton>(R.id.button).setTextColor(accentColor.color)
    }

    /**
     * The button is looked up after super.onCreate so the layout from getLayoutId is already
     * inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<MaterialButton>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Passes the dialog itself so handlers can dismiss or cancel it.
                onButtonClick(this@SingleButtonDialog)
            }
        })
        findViewById<MaterialButton>(R.id.button).setText(getButtonText())
        updateButtonColor()
    }
}
