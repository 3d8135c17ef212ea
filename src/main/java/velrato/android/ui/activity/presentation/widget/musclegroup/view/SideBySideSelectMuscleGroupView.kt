/*
 * Shows front and back highlight images side by side and acts as the presenter's MuscleGroupView.
 * The presenter sets drawables through the two setters, which reach their ImageViews through a
 * cached id lookup, and reads back the click listener that the owner set.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import java.util.HashMap
import javax.inject.Inject

class SideBySideSelectMuscleGroupView protected constructor() : LinearLayout(null), SelectMuscleGroupPresenter.MuscleGroupView {

    /**
     * Filled by field injection; reading it before injection runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SelectMuscleGroupPresenter

    lateinit var muscleClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener

    override fun getMuscleGroupClickedListener(): SelectMuscleGroupPresenter.MuscleGroupClickedListener {
        return muscleClickedListener
    }

    /**
     * A missing id or a child that is not an ImageView makes the cast throw, and a null drawable
     * clears the image.
     */
    override fun setBackHighlightDrawable(drawable: Drawable?) {
        (findCachedView(R.id.highlight_back) as ImageView).setImageDrawable(drawable)
    }

    override fun setFrontHighlightDrawable(drawable: Drawable?) {
        (findCachedView(R.id.highlight_front) as ImageView).setImageDrawable(drawable)
    }

    fun setMuscleGroupClickedListener(muscleGroupClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener) {
        muscleClickedListener = muscleGroupClickedListener
    }

    override fun showBack() {

    }

    override fun showFront() {

    }

    override fun disableAnimation() {

    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id and remembers the result for later lookups
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null result is stored but still counts as a miss, so an id that is not found is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
