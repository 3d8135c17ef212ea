/*
 * Horizontal row of set views, inflated from a layout, that lets callers update one set by index
 * or apply a SetRunnable to every set. Set-wide changes such as clickability, selection and weight
 * visibility go through forEachSet, which passes each runnable the child's index. Click handling
 * stores one listener and forwards each click as the clicked child's current index. The weight
 * unit comes from the parent component during construction.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import dagger.internal.Preconditions

import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.WeightUnit
import velrato.android.features.ui.activity.R
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

import javax.inject.Inject

open class StrengthSetContainerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), StrengthSetContainer {

    @JvmField
    var onSetClickedListener: StrengthSetContainer.OnSetClickedListener? = null

    @Inject
    lateinit var weightUnit: WeightUnit

    /**
     * The weight unit is pulled from the parent component by hand rather than by a
     * member-injection call; checkNotNull throws if the component returns null.
     */
    init {
        View.inflate(getContext(), R.layout.widget_sets, this)
        val unit = (InjectorActivityUI.Companion.viewComponent(this) as DaggerActivityUIViewComponent).parentComponent.weightUnit()
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method")
        weightUnit = unit
        // Children's layout weights are divided against 5, so a child with weight 1 gets one fifth
        // of the row width whatever the child count.
        orientation = LinearLayout.HORIZONTAL
        weightSum = 5f
    }

    /**
     * Indices run from 0 to childCount-1; a null child is skipped rather than passed to the
     * runnable.
     */
    fun forEachSet(runnable: SetRunnable) {
        for (setIterator in 0..childCount - 1) {
            val set = getChildAt(setIterator) as StrengthSetView?
            if (set != null) {
                runnable.applyToSet(setIterator, set)
            }
        }
    }

    /**
     * An out-of-range position yields a null child, so the call is logged and ignored instead of
     * throwing.
     */
    override fun updateSet(position: Int, set: StrengthSet) {
        val setView = getChildAt(position) as StrengthSetView?
        setView?.setSet(set) ?: Logger.logMessage("Invalid set position : " + position)
    }

    /**
     * Handlers are attached only to children present now; set views added later get no click
     * handler.
     */
    override fun setOnSetClickedListener(listener: StrengthSetContainer.OnSetClickedListener) {
        onSetClickedListener = listener
        forEachSet(object : SetRunnable() {
            override fun applyToSet(position: Int, view: StrengthSetView) {

                view.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(clickedView: View) {
                        // The index is looked up at click time, so it reflects the child's current
                        // position, not its position when the handler was attached.
                        onSetClickedListener!!.onSetClicked(this@StrengthSetContainerView.indexOfChild(clickedView))
                    }
                })
            }
        })
    }

    /**
     * Callback passed to forEachSet; receives each set's index and view.
     */
    abstract class SetRunnable {
        abstract fun applyToSet(position: Int, view: StrengthSetView)
    }

}
