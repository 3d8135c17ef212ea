/*
 * A carousel fragment that, after the base view setup, lifts its page indicator by adding 90 dp to
 * the indicator's bottom margin.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.view

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.coaching.R
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment

class FitnessCarouselFragment : CarouselFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val indicatorHolder = view.findViewById<RelativeLayout>(R.id.indicator_holder)

        (indicatorHolder.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Adds to the existing margin rather than setting it, and the cast requires the
            // indicator's parent to be a ConstraintLayout.
            bottomMargin += 90.dpToPx(context!!)
        }
    }
}
