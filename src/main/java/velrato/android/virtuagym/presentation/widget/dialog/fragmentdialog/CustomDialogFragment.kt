/*
 * Base fragment that draws a dialog card, custom_dialog, over a full-area outside touch field,
 * both inflated from fragment_dialog_base. Subclasses fill the card through setTitle,
 * setContentView and the three button setters. Each button click calls the matching Listener
 * method and then that button's extra action. show fades the outside field in and scales the card
 * up; hide, which a tap outside also triggers by default, shrinks the card and reports
 * dialogClosed once the animation ends. All of these touch the inflated views, so they only work
 * once the view exists.
 */
package velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.fadeOutView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate

import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.fragment_dialog_base.*

abstract class CustomDialogFragment : Fragment() {

    // Durations are in milliseconds: the show animation takes 400 and the hide animation 150.
    companion object {
        const val SHOW_ANIMATION_DURATION_MILLIS = 400L
        const val HIDE_ANIMATION_DURATION_MILLIS = 150L
    }

    // This is the default outside-tap behaviour; setOutsideFieldListener replaces it, because a
    // view keeps only one click listener.
    private fun initOutsideField() {
        outside_touch_field.setOnClickListener {
            hide()
        }
    }

    private fun inject() {
        Injector.inject(this)
    }

    val dialogView: ConstraintLayout
        get() {
            return custom_dialog
        }

    // Clearing first stops a running show animation before the 150 ms shrink starts. The shrink
    // goes from full size to 0.75 around the card's centre while the outside field fades, and
    // fillAfter keeps the card at 0.75 until the end handler runs.
    fun hide() {
        custom_dialog.clearAnimation()
        outside_touch_field.fadeOutView(HIDE_ANIMATION_DURATION_MILLIS)
        val scale = ScaleAnimation(
            1f,
            0.75f,
            1f,
            0.75f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scale.duration = HIDE_ANIMATION_DURATION_MILLIS
        scale.fillAfter = true
        scale.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            // Only after the animation ends is the outside field passed to gone and the listener
            // told the dialog closed. Hiding twice first clears the running animation.
            override fun onAnimationEnd(animation: Animation?) {
                custom_dialog.clearAnimation()
                outside_touch_field.gone()
                listener.dialogClosed()
            }
        })
        custom_dialog.animation = scale
        scale.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container, no view is created and null is returned.
        return container?.inflate(R.layout.fragment_dialog_base)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inject()
        // This runs after the view exists, because it reaches outside_touch_field through the
        // synthetic view accessors.
        initOutsideField()
    }

    // This must be assigned before any button is clicked or a hide animation ends; otherwise
    // reading it throws UninitializedPropertyAccessException.
    lateinit var listener: Listener

    // Places the view between the bottom of the title and the top of the neutral button. The
    // params are reassigned so the new constraints apply.
    fun setContentView(contentView: View) {
        custom_dialog.addView(contentView)
        (contentView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = title.id
            bottomToTop = neutral_button.id
            contentView.layoutParams = this
        }
    }

    // Calling this again replaces the click handler. The listener is always notified before
    // extraAction runs.
    fun setNegativeButton(buttonText: String, extraAction: () -> Unit) {
        negative_button.visible()
        negative_button.text = buttonText
        negative_button.setOnClickListener {
            listener.onNegativeClicked()
            extraAction()
        }
    }

    fun setNeutralButton(buttonText: String, extraAction: () -> Unit) {
        neutral_button.visible()
        neutral_button.text = buttonText
        neutral_button.setOnClickListener {
            listener.onNeutralClicked()
            extraAction()
        }
    }

    // Once this is set, an outside tap no longer hides the dialog unless action calls hide.
    fun setOutsideFieldListener(action: () -> Unit) {
        outside_touch_field.setOnClickListener { action() }
    }

    fun setPositiveButton(buttonText: String, extraAction: () -> Unit) {
        positive_button.visible()
        positive_button.text = buttonText
        positive_button.setOnClickListener {
            listener.onPositiveClicked()
            extraAction()
        }
    }

    fun setTitle(@StringRes textId: Int) {
        title.setText(textId)
    }

    // The card scales from zero to full size around its centre over 400 ms. The overshoot tension
    // of 1.2 makes it pass full size briefly before it settles, and fillAfter holds the final
    // size.
    fun show() {
        outside_touch_field.fadeInView()
        val scale = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scale.interpolator = OvershootInterpolator(1.2f)
        scale.duration = SHOW_ANIMATION_DURATION_MILLIS
        scale.fillAfter = true
        custom_dialog.animation = scale
        scale.start()
    }

    fun setTitle(titleText: String) {
        title.text = titleText
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // dialogClosed fires only after the hide animation finishes. The button callbacks fire before
    // that button's extra action.
    interface Listener {
        fun dialogClosed()
        fun onNegativeClicked()
        fun onNeutralClicked()
        fun onPositiveClicked()
    }

}
