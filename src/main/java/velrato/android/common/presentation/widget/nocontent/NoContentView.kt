package velrato.android.common.presentation.widget.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.injection.CommonInjector
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.features.common.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.widget_no_content.view.*

class NoContentView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {


    init {
        View.inflate(getContext(), R.layout.widget_no_content, this)
        // Starts hidden, and none of the setters below change this view's own visibility, so
        // callers must show it.
        visibility = View.GONE

        // Injection is skipped in the layout editor, so primaryColor stays unset there and
        // applyPrimaryColor would throw.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    @Inject
    lateinit var primaryColor: PrimaryColor

    private fun setImageView(
            @DrawableRes drawableResId: Int?
    ) {
        // With a null id the previous image resource is left in place; only gone is called.
        if (drawableResId != null) {
            image.visible()
            image.setImageResource(drawableResId)
        } else {
            image.gone()
        }
    }

    private fun setTextView(@StringRes noContentText: Int?) {
        if (noContentText != null) {
            text.visible()
            text.setText(noContentText)
        } else {
            text.gone()
        }
    }

    private fun setTextView(noContentText: String?) {
        if (noContentText != null) {
            text.visible()
            text.text = noContentText
        } else {
            text.gone()
        }
    }

    fun applyPrimaryColor() {
        image.setColorFilter(primaryColor.color)
    }

    /**
     * Style the View to look like an empty state.
     */
    fun setContentRes(@DrawableRes drawableResId: Int?, @StringRes textResId: Int?) {
        setImageView(drawableResId)
        setTextView(textResId)
    }

    /**
     * Style the View to look like an empty state.
     */
    fun setContentText(@DrawableRes drawableResId: Int?, text: String?) {
        setImageView(drawableResId)
        setTextView(text)
    }

    /** Same as setContentRes; callers use these names too. */
    fun setContent(@DrawableRes drawableResId: Int?, @StringRes textResId: Int?) = setContentRes(drawableResId, textResId)

    fun setIconAndText(@DrawableRes drawableResId: Int?, @StringRes textResId: Int?) = setContentRes(drawableResId, textResId)

    fun setIconAndText(@DrawableRes drawableResId: Int?, text: String?) = setContentText(drawableResId, text)

    fun setImageAndText(@DrawableRes drawableResId: Int?, @StringRes textResId: Int?) = setContentRes(drawableResId, textResId)

    fun setContentWithButton(
            @DrawableRes drawableResId: Int?, text: String?, buttonText: String?, actionClick: () -> Unit) {
        setImageView(drawableResId)
        setTextView(text)
        // A null or empty buttonText takes the else branch, so actionClick is never attached.
        if (buttonText != null && buttonText.isNotEmpty()) {
            no_content_button.visible()
            no_content_button_text.visible()
            no_content_button_text.text = buttonText
            no_content_button.setOnClick { _ ->
                actionClick()
            }
        } else {
            no_content_button.gone()
            no_content_button_text.gone()
        }
    }

    // Values are pixels or LayoutParams constants; note height comes before width. Reassigning
    // layoutParams requests a new layout.
    fun setImageSize(height: Int, width: Int) {
        val params = image.layoutParams
        params.height = height
        params.width = width
        image.layoutParams = params
    }

    /** Same as setImageSize (height first). */
    fun setIconSize(height: Int, width: Int) = setImageSize(height, width)

    /** Hides the call-to-action button, for content without an action. */
    fun hideButton() {
        no_content_button.gone()
        no_content_button_text.gone()
    }

    /** Lays the view out again after its content or sizes changed. */
    fun updateLayout() = requestLayout()

    // Unlike setContentRes, this doesn't call visible or gone on the text view.
    /** Shows the message, or the string resource when the message is null. */
    fun setMessage(message: String?, @StringRes messageResId: Int) = if (message != null) setText(message) else setText(messageResId)

    fun setText(resId: Int) {
        text.setText(resId)
    }

    fun setText(newText: String) {
        text.text = newText
    }
}
