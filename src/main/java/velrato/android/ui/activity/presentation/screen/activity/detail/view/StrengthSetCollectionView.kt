/*
 * Draws a list of strength sets as two stacked horizontal rows: one with each set's amount and
 * optional weight, and one beneath it with each set's rest time. bindData stores flags from the
 * editable data, clears old children, then builds both rows using the same per-index width, margin
 * and background rules so each rest cell sits under its set cell. Cell sizes come from
 * measuredWidth, so the view must already be measured when bindData runs. Taps report a zero-based
 * cell index through Listener, and no tap handlers are attached when clickable is false.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.dpToPx

import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.features.ui.activity.R

class StrengthSetCollectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The setNumber passed to the callbacks is the zero-based index stored in the tapped cell's
     * tag, not a one-based number.
     */
    interface Listener {
        fun onSetClicked(setNumber: Int)
        fun onSetRestClicked(setNumber: Int)
        fun onAddSetClicked()
    }

    init {
        orientation = VERTICAL
    }

    /**
     * The 3dp gap is converted to pixels on first access and then reused for every margin and
     * width calculation.
     */
    private val dividerSpacing: Int by lazy {
        3.dpToPx(context)
    }

    var strengthSets: List<StrengthSet> = listOf()
    var listener: Listener? = null
    var showWeights: Boolean = true

    var canAddSets: Boolean = true
    private var clickable: Boolean = true

    fun bindData(data: ActivityEditableData, listener: Listener) {
        showWeights = data.weightsEditable
        strengthSets = data.sets
        // Sets can be added only when the flow is not read-only; this also switches
        // calculateSetWidth between the five-slot and shared-width layouts.
        canAddSets = !data.flowConfig.readOnly
        // In read-only mode the cells stay tappable only when a read-only message id is present,
        // so the listener still receives taps then.
        clickable = canAddSets || data.flowConfig.readOnlyMessageId != 0
        this.listener = listener

        // Clearing first makes repeated binding replace both rows instead of appending new ones.
        removeAllViews()

        if (strengthSets.isNotEmpty()) {
            // Sets
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                // The row height equals one slot of a five-slot row, for example (320 - 4 * 6) / 5
                // = 59px when measuredWidth is 320 and the gap is 6px.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (this@StrengthSetCollectionView.measuredWidth - 4 * dividerSpacing) / 5)
            }.also { container ->
                val setWidth = calculateSetWidth(strengthSets.count(), dividerSpacing)
                // A single read-only set fills the row alone, so it needs all four corners
                // rounded.
                val oneSet = canAddSets.not() && strengthSets.count() == 1

                strengthSets.forEachIndexed { index, set ->
                    val isLast = index == 4 || (canAddSets.not() && index == strengthSets.count() - 1)
                    val setView = inflate(R.layout.widget_activity_edit_rectangle).apply {
                        // Sizing and margins
                        (layoutParams as LayoutParams).also {
                            it.width = setWidth
                            // The last cell of the row has no trailing gap; every other cell keeps
                            // the end margin.
                            if (!isLast) {
                                // A non-last cell keeps a gap after it, which leaves four gaps in
                                // a full row of five, matching the 4 * dividerSpacing used in the
                                // width formula.
                                it.marginEnd = dividerSpacing
                            }
                            layoutParams = it
                        }

                        // Background shapes
                        setBackgroundResource(when {
                            // oneSet is tested before index == 0, because a single set is also at
                            // index 0 and would otherwise get only its start corners rounded.
                            oneSet -> R.drawable.rectangle_rounded_all
                            index == 0 -> R.drawable.rectangle_rounded_start
                            isLast -> R.drawable.rectangle_rounded_end
                            else -> R.drawable.rectangle
                        })

                        // Values
                        findViewById<TextView>(R.id.amount).apply {
                            text = StringBuilder()
                                    .append(set.amount).append(set.unit).toString()
                        }

                        // Listeners
                        tag = index
                        // The outer listener property is read at tap time, so a listener assigned
                        // after binding still receives the callback.
                        if (clickable) setOnClickListener { v -> this@StrengthSetCollectionView.listener?.onSetClicked(v.tag as Int) }
                    }

                    if (showWeights) {
                        val weight = set.weight
                        // A weight of zero or below is shown as a dash instead of a formatted
                        // number.
                        val shownWeight = if (weight.value > 0.0f) weight.formatValue() else "-"
                        val weightUnit = context.resources.getString(weight.unit.nameResId)

                        setView.findViewById<TextView>(R.id.label).also {
                            it.text = "$shownWeight $weightUnit"
                            it.visible()
                        }
                    } else {
                        setView.findViewById<TextView>(R.id.label).also {
                            it.gone()
                        }
                    }
                    container.addView(setView)
                }
                val setsInList = strengthSets.count()
                // The add cell appears only while sets can be added and the row has fewer than
                // five cells. It follows the set cells and takes the rounded end shape.
                if (canAddSets && setsInList < 5) {
                    inflate(R.layout.widget_strength_set_collection_add).apply {
                        setBackgroundResource(when (setsInList) {
                            0 -> R.drawable.rectangle_rounded_all
                            else -> R.drawable.rectangle_rounded_end
                        })
                        if (clickable) setOnClickListener { this@StrengthSetCollectionView.listener?.onAddSetClicked() }
                    }.also {
                        container.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    }
                }

                addView(container)
            }

            // Rests
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                // The rest row is at least half as tall as one slot is wide, half of the sets row
                // height.
                this.minimumHeight = (this@StrengthSetCollectionView.measuredWidth - dividerSpacing * 4) / 5 / 2
            }.also { container ->
                val setWidth = calculateSetWidth(strengthSets.count(), dividerSpacing)
                val oneSet = canAddSets.not() && strengthSets.count() == 1
                strengthSets.forEachIndexed { index, set ->
                    val isLast = index == 4 || (canAddSets.not() && index == strengthSets.count() - 1)
                    val rootView = inflate(R.layout.widget_activity_edit_rest) as ConstraintLayout
                    rootView.apply {
                        // Sizing and margins
                        (layoutParams as LayoutParams).also {
                            it.width = setWidth
                            if (!isLast) {
                                it.marginEnd = dividerSpacing
                            }
                            layoutParams = it
                        }

                        // Background shapes
                        setBackgroundResource(when {
                            oneSet -> R.drawable.rectangle_rounded_all
                            index == 0 -> R.drawable.rectangle_rounded_start
                            isLast -> R.drawable.rectangle_rounded_end
                            else -> R.drawable.rectangle
                        })

                        // Values
                        val rest = "${set.restAfterSet}${context.resources.getString(R.string.duration_seconds_veryshort)}"
                        findViewById<TextView>(R.id.amount).apply {
                            text = rest
                            visible()
                        }

                        // Only the first rest cell shows the icon; every other rest cell hides it.
                        if (index == 0) {
                            // When the row uses five slots, the amount text is anchored to start
                            // just after the icon instead of using its end constraint.
                            if (canAddSets || strengthSets.count() == 5) {
                                ConstraintSet().apply {
                                    // Cloning copies the cell's current constraints, so only the
                                    // amount's horizontal anchoring changes when the set is
                                    // applied.
                                    clone(rootView)
                                    clear(R.id.amount, ConstraintSet.END)
                                    connect(R.id.amount, ConstraintSet.START, R.id.icon, ConstraintSet.END)
                                }.also {
                                    it.applyTo(rootView)
                                }
                            }

                            findViewById<ImageView>(R.id.icon).visible()
                        } else {
                            findViewById<ImageView>(R.id.icon).gone()
                        }

                        // Listeners
                        tag = index
                        if (clickable) {
                            setOnClickListener { v -> this@StrengthSetCollectionView.listener?.onSetRestClicked(v.tag as Int) }
                        }
                    }
                    container.addView(rootView)
                }

                val setsInList = strengthSets.count()
                // This filler rest cell does not depend on canAddSets: it is added whenever fewer
                // than five sets exist, so it sits under the add cell or fills the rest of the
                // row.
                if (setsInList < 5) {
                    inflate(R.layout.widget_activity_edit_rest).apply {
                        setBackgroundResource(when (setsInList) {
                            0 -> R.drawable.rectangle_rounded_all
                            else -> R.drawable.rectangle_rounded_end
                        })
                        // Listeners
                        setOnClickListener {
                            // nothing
                        }
                    }.also {
                        container.addView(it)
                    }
                }

                addView(container)
            }
        }
    }

    // While sets can be added every slot takes a fifth of the width, otherwise the sets share the full width.
    fun calculateSetWidth(setsAtStart: Int, spacing: Int): Int {
        // With three sets, a measuredWidth of 320 and a gap of 6, the editable layout gives (320 -
        // 24) / 5 = 59px per cell. The read-only layout gives (320 - 12) / 3 = 102px per cell.
        return if (canAddSets) {
            (measuredWidth - 4 * spacing) / 5
        } else {
            (measuredWidth - (setsAtStart - 1) * spacing) / setsAtStart
        }
    }
}
