/*
 * Hosts a two-sided body diagram that the user taps to pick a muscle group and turns with a rotate
 * button. init builds its own SelectMuscleGroupPresenter, wires the touch image and the button to
 * it, registers itself as the presenter's MuscleGroupView and fills the presenter's colour, name
 * and image tables from resources. A ViewAnimator holds the front at child 0 and the back at child
 * 1. showFront and showBack switch it, swap the touch image whose pixels are sampled and restore
 * any paused animations. disableAnimation lets the presenter flip without animating.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ViewAnimator

import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter

import javax.inject.Inject

class RotatingSelectMuscleGroupView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), SelectMuscleGroupPresenter.MuscleGroupView {

    @Inject
    lateinit var presenter: SelectMuscleGroupPresenter

    var muscleClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener? = null
    /**
     * Child index of the back page in the ViewAnimator; the front is 0.
     */
    val backPageIndex = 1
    /**
     * Animations saved by disableAnimation and put back by the next showFront or showBack.
     */
    private var pausedInAnimation: Animation? = null
    private var pausedOutAnimation: Animation? = null
    private var animationPaused = false

    /**
     * The presenter is built by hand here rather than injected, so its lifecycle and
     * resourceRetriever are set before anything calls it.
     */
    init {
        val injector = InjectorActivityUI.createViewComponent(this) as DaggerActivityUIViewComponent
        this.presenter = SelectMuscleGroupPresenter()
        this.presenter!!.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(injector.viewModule)
        this.presenter!!.resourceRetriever = injector.applicationComponent.provideResourceRetriever()
        // Inflation must come before the findViewById calls below, which cast by id and throw if
        // the layout lacks those views.
        View.inflate(context, R.layout.widget_select_musclegroups, this)
        val touch = this.findViewById<View>(R.id.touch) as ImageView
        touch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Passing null makes the presenter use its own isFront.
                return this@RotatingSelectMuscleGroupView.presenter!!.handleTouch(v, event, null)
            }
        })
        val rotateButton = this.findViewById<View>(R.id.button_rotate) as BrandAwareImageView
        rotateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Toggles the side, then calls show*, which sets isFront again to the same value
                // and swaps the touch image.
                this@RotatingSelectMuscleGroupView.presenter.isFront = !this@RotatingSelectMuscleGroupView.presenter.isFront
                if (this@RotatingSelectMuscleGroupView.presenter.isFront) {
                    this@RotatingSelectMuscleGroupView.presenter.view.showFront()
                } else {
                    this@RotatingSelectMuscleGroupView.presenter.view.showBack()
                }
            }
        })
        this.presenter.view = this
        // On the presenter built a few lines above, both arrays are null, so the tables always
        // load here.
        if (this.presenter.frontImages == null || this.presenter.backImages == null) {
            // Fills frontKeys and backKeys in array order; highlightGroup uses those positions as
            // indexes into the image arrays loaded below.
            this.presenter.loadColourMap(R.array.musclegroup_colours_front, null as List<String>?, this.presenter.frontKeys, this.presenter.frontColours)
            this.presenter.loadColourMap(R.array.musclegroup_colours_back, null as List<String>?, this.presenter.backKeys, this.presenter.backColours)
            val keys = this.presenter.resourceRetriever.getStringArray(R.array.musclegroup_keys)
            val values = this.presenter.resourceRetriever.getStringArray(R.array.musclegroup_names)
            // Keys and names pair by position. For example, 12 keys with 11 names throws and
            // leaves the image arrays null.
            if (keys.size != values.size) {
                throw IllegalArgumentException("Arrays must be same size (keys: ${keys.size}, values:${values.size})")
            } else {
                for (i in keys.indices) {
                    this.presenter.muscleGroupNames.put(keys[i], values[i])
                }

                this.presenter.frontImages = this.presenter.resourceRetriever.getTypedArray(R.array.musclegroup_images_front)
                this.presenter.backImages = this.presenter.resourceRetriever.getTypedArray(R.array.musclegroups_images_back)
            }
        }
    }

    /**
     * displayedChild changes before restoreAnimation, so a flip that follows disableAnimation runs
     * without animation, and the saved animations return for later flips.
     */
    override fun showBack() {
        this.presenter.isFront = false
        val animator = this.findViewById<View>(R.id.animator) as ViewAnimator
        animator.displayedChild = this.backPageIndex
        restoreAnimation(animator)
        val touch = this.findViewById<View>(R.id.touch) as ImageView
        touch.setImageResource(R.drawable.man_back_touch)
    }

    override fun showFront() {
        this.presenter.isFront = true
        val animator = this.findViewById<View>(R.id.animator) as ViewAnimator
        animator.displayedChild = 0
        restoreAnimation(animator)
        val touch = this.findViewById<View>(R.id.touch) as ImageView
        touch.setImageResource(R.drawable.man_front_touch)
    }

    /**
     * Saves the current animations only on the first call after a restore, so a second call cannot
     * overwrite the saved ones with null.
     */
    override fun disableAnimation() {
        val animator = this.findViewById<View>(R.id.animator) as ViewAnimator
        animator.setAnimateFirstView(false)
        if (!animationPaused) {
            pausedInAnimation = animator.inAnimation
            pausedOutAnimation = animator.outAnimation
            animationPaused = true
        }
        animator.inAnimation = null
        animator.outAnimation = null
    }

    private fun restoreAnimation(animator: ViewAnimator) {
        if (animationPaused) {
            animator.inAnimation = pausedInAnimation
            animator.outAnimation = pausedOutAnimation
            animationPaused = false
        }
    }

    override fun getMuscleGroupClickedListener(): SelectMuscleGroupPresenter.MuscleGroupClickedListener? {
        // Null until setMuscleGroupClickedListener is called; the presenter then skips the click.
        return this.muscleClickedListener
    }

    /**
     * Taps reach outside code only through the listener set here.
     */
    fun setMuscleGroupClickedListener(muscleGroupClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener) {
        this.muscleClickedListener = muscleGroupClickedListener
    }

    /**
     * A null drawable clears the highlight.
     */
    override fun setBackHighlightDrawable(drawable: Drawable?) {
        val backImage = this.findViewById<View>(R.id.highlight_back) as BrandAwareImageView
        backImage.setImageDrawable(drawable)
    }

    override fun setFrontHighlightDrawable(drawable: Drawable?) {
        val frontImage = this.findViewById<View>(R.id.highlight_front) as BrandAwareImageView
        frontImage.setImageDrawable(drawable)
    }
}
