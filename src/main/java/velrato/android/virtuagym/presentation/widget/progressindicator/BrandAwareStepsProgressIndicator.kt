/*
 * Shows a row of grey step dots above a progress bar whose tint comes from the injected brand
 * PrimaryColor. setAmountOfSteps builds the dots and records stepCount, and setProgress turns a
 * zero-based step into the one-based currentStep. Both then call updateProgressBar, which maps the
 * step to a percentage on a scale of 2*stepCount-1 slots. Injection has to finish in init before
 * primaryColor is read.
 */
package velrato.android.virtuagym.presentation.widget.progressindicator

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * This progress indicator shows a row of step dots and a progress-bar tinted with the brand's primary color
 *
 */
class BrandAwareStepsProgressIndicator(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * currentStep is one-based; both fields start at 1 until the setters run.
     */
    private var stepCount = 1
    private var currentStep = 1
    private var viewCache: HashMap<Int, View> = HashMap()

    init {
        // Runs first so that the lateinit primaryColor is set before the tint line below reads it;
        // otherwise that read throws UninitializedPropertyAccessException.
        Injector.viewComponent(this).inject(this)

        View.inflate(context, R.layout.widget_progress_indicator, this)
        (findCachedViewById<ProgressBar>(R.id.progress_bar)).progressTintList = ColorStateList.valueOf(primaryColor.getColor())
    }

    /**
     * Each step counts as two slots minus one, so one-based step k ends at slot 2k-1. With
     * stepCount 3, maxSteps is 5: step 1 gives 20%, step 2 gives 60% and step 3 gives 100%.
     */
    private fun updateProgressBar() {
        val maxSteps = stepCount*2 - 1
        val current = if (currentStep == 1) {
            currentStep
        } else {
            currentStep*2 - 1
        }

        val percentage : Double = (current.toDouble()/maxSteps) * 100

        val progressBar : ProgressBar = findCachedViewById(R.id.progress_bar)
        // The animated setProgress overload exists only from API 24 (N); older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(percentage.roundToInt(), true)
        } else {
            progressBar.progress = percentage.roundToInt()
        }
    }

    /**
     * Dots are appended, not replaced, so calling this twice doubles the dots; the width of every
     * dot and of each gap is 8 dpToPx units.
     */
    fun setAmountOfSteps(amountOfSteps : Int) {
        stepCount = amountOfSteps

        for (i in 0 until amountOfSteps) {
            val imageView = ImageView(context).apply {
                setImageResource(velrato.android.coaching.R.drawable.circle_filled_grey)
            }
            // The dot is added before its layoutParams are read because addView gives the child
            // LinearLayout.LayoutParams, which the cast below needs.
            findCachedViewById<LinearLayout>(R.id.dots_holder).addView(imageView)

            val params = imageView.layoutParams as LinearLayout.LayoutParams
            val size = 8.dpToPx(context)
            params.height = size
            // With 3 dots the row spans 3 dots plus 2 gaps, which is 5 times the 8-unit size.
            params.width = size

            if (i != 0) {
                // Set margin for each dot except for the first one
                params.setMargins(size, 0, 0, 0)
            }
        }

        updateProgressBar()
    }

    /**
     * Takes a zero-based step, so setProgress(0) marks the first dot's position.
     */
    fun setProgress(step: Int) {
        currentStep = step + 1
        updateProgressBar()
    }

    /**
     * Caches the first lookup for each id; the cast is unchecked.
     */
    fun <T : View> findCachedViewById(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }
}
