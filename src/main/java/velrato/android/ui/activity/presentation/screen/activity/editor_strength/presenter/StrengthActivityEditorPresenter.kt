/*
 * Edits the strength sets stored in activityInfo.activity, with the view supplying the selected
 * set position. setRepsOrSeconds and setWeight check the entered value against bounds, build a new
 * set from the current one and pass it to replaceSet, which rebuilds the whole list. replaceSet
 * also carries a weight change forward to later sets. selectSet appends a set when the position is
 * past the end. loadActivity runs refreshSets, a scroll chosen by set type, updateSetDisplay and
 * updateNextButton, in that order; view and activityInfo must be assigned first.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorView
import javax.inject.Inject

open class StrengthActivityEditorPresenter @Inject constructor() : Presenter() {

    lateinit var view: StrengthActivityEditorView
    lateinit var activityInfo: ActivityInfo

    @Inject lateinit var weightUnit: WeightUnit
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    /**
     * True only when the view reports valid input and the activity definition uses weights.
     */
    fun canSaveSet(): Boolean {
        return view.isInputValid() && activityInfo.definition.usesWeights
    }

    /**
     * Rebuilds the list instead of mutating sets. Later sets whose weight value equals the
     * replaced set's old value take the new weight and keep their own amount, type and rest. With
     * weights 20, 20, 25 and index 0 changed to 22.5, the result is 22.5, 22.5, 25. The comparison
     * uses values only and ignores units.
     */
    fun replaceSet(oldSetIndex: Int, newSet: StrengthSet) {
        val newSetList = ArrayList<StrengthSet>()
        var oldWeight = Weight(0f, WeightUnit.KG)

        for (j in 0 until activityInfo.activity!!.sets.size) {
            val oldSet = activityInfo.activity!!.sets[j]
            val setIsSelected = j == oldSetIndex
            val setIsAfterModifiedSet = j > oldSetIndex
            // Before the selected index this compares against 0 kg, but those sets fall through to
            // the unchanged branch anyway.
            val oldSetHasChangedWeight = oldSet.weight.value != oldWeight.value
            if (setIsSelected) {
                oldWeight = oldSet.weight
                newSetList.add(newSet)
            } else if (setIsAfterModifiedSet && !oldSetHasChangedWeight) {
                // Later sets that still had the old weight take over the new weight
                newSetList.add(StrengthSet(oldSet.amount, newSet.weight, oldSet.type, oldSet.restAfterSet))
            } else {
                newSetList.add(oldSet)
            }
        }

        activityInfo.activity!!.sets = newSetList
        view.showStrengthSets(activityInfo.activity!!.sets, activityInfo.activity!!.setType)
    }

    /**
     * A position past the end returns a new set that is not stored: amount 0, weight 0 in the
     * injected unit, the activity's set type and that position's rest period.
     */
    fun getCurrentSet(): StrengthSet {
        val selectedSetIndex = view.getSelectedSetPosition()
        val sets = activityInfo.activity!!.sets
        if (selectedSetIndex < sets.size) {
            return sets[selectedSetIndex]
        } else {
            val weight = Weight(0f, weightUnit)
            return StrengthSet(0, weight, activityInfo.activity!!.setType, activityInfo.getRestPeriodAfterSet(selectedSetIndex))
        }
    }

    open fun setRepsOrSeconds(repsOrSeconds: Int) {
        val setType = activityInfo.activity!!.setType

        // Accepted amounts are 1 to 225 for REPS and 1 to 900 for SECONDS; any other set type
        // passes both checks. For example, SECONDS with 1000 is too high.
        val entryIsTooHigh = setType == SetType.REPS && repsOrSeconds > 225 || setType == SetType.SECONDS && repsOrSeconds > 900
        val entryIsTooLow = setType == SetType.REPS && repsOrSeconds < 1 || setType == SetType.SECONDS && repsOrSeconds < 1

        if (entryIsTooHigh) {
            view.showKeyboard()
        } else if (entryIsTooLow) {
            view.showProgress()
        } else {
            val position = view.getSelectedSetPosition()
            val oldSet = getCurrentSet()
            // Only the amount changes; weight, type and rest come from the current set.
            val newSet = StrengthSet(repsOrSeconds, oldSet.weight, oldSet.type, oldSet.restAfterSet)
            replaceSet(position, newSet)
        }
    }

    /**
     * Accepts 0 to 999.9 inclusive and keeps the current set's weight unit.
     */
    open fun setWeight(weight: Float) {
        if (weight > 999.9f) {
            view.hideProgress()
        } else if (weight < 0f) {
            view.closeScreen()
        } else {
            val position = view.getSelectedSetPosition()
            val oldSet = getCurrentSet()

            val newWeight = Weight(weight, oldSet.weight.unit)
            val newSet = StrengthSet(oldSet.amount, newWeight, oldSet.type, oldSet.restAfterSet)
            replaceSet(position, newSet)
        }
    }

    fun selectSet(index: Int) {
        // A position past the end appends a set: the last set object itself, or a default set
        // built from defaultReps[0] (with defaultStepValue as weight when weights are used) when
        // the list is empty.
        if (index >= activityInfo.activity!!.sets.size) {
            val sets = activityInfo.activity!!.sets

            val previousSet: StrengthSet? = if (sets.isNotEmpty()) sets[sets.size - 1] else null

            if (previousSet != null) {
                activityInfo.activity!!.sets += previousSet
                activityInfo.activity!!.touch()
            } else {
                val repetitions: Int = ActivityDefinition.defaultReps[0]
                val weightValue: Float = if (activityInfo.definition.usesWeights) ActivityDefinition.defaultStepValue else 0f
                val weight = Weight(weightValue, weightUnit)
                val newSet = StrengthSet(repetitions, weight, activityInfo.activity!!.setType, activityInfo.getRestPeriodAfterSet(0))
                activityInfo.activity!!.sets += newSet
                activityInfo.activity!!.touch()
            }

            view.showStrengthSets(activityInfo.activity!!.sets, activityInfo.activity!!.setType)

            val setCount = activityInfo.activity!!.sets.size
            // max keeps the index at 0 or above; after an append the count is at least 1, so the
            // last set is selected.
            val selectedSetIndex = Math.max(0, setCount - 1)

            view.setSelectedSetIndex(selectedSetIndex)
            updateNextButton(setCount)
        } else {
            view.setSelectedSetIndex(index)
            view.clearFocus()
        }
        // Runs on both paths, so the display always matches the newly selected set.
        updateSetDisplay()
    }

    fun updateNextButton(setCount: Int) {
        // finishActivity is called for one set or none; showDeleteConfirmation for more.
        if (setCount <= 1) {
            view.finishActivity()
        } else {
            view.showDeleteConfirmation()
        }
    }

    fun updateSetDisplay() {
        val currentSet = getCurrentSet()

        when (currentSet.type) {
            SetType.REPS -> view.enableSaving()
            SetType.SECONDS -> view.onSaveFinished()
            else -> Unit
        }

        view.showDuration(currentSet.amount)
        view.showWeight(currentSet.weight)

        if (canSaveSet()) {
            view.finishEditing()
            view.showErrorMessage()
        } else {
            view.hideKeyboard()
            view.showDiscardDialog()
        }
    }

    fun refreshSets() {
        view.showStrengthSets(activityInfo.activity!!.sets, activityInfo.activity!!.setType)
        if (canSaveSet()) {
            view.showNoSetsMessage()
        } else {
            view.hideLoading()
        }
        // Reselects the view's current position; if that is past the end, selectSet appends a set.
        selectSet(view.getSelectedSetPosition())
    }

    fun loadActivity() {
        view.setTitle(activityInfo.definition.name)
        refreshSets()

        when (activityInfo.activity!!.setType) {
            // REPS scrolls to position 0 and SECONDS to 1; other types don't scroll.
            SetType.REPS -> view.scrollToSet(0)
            SetType.SECONDS -> view.scrollToSet(1)
            else -> Unit
        }

        // Runs after refreshSets, which has already called it through selectSet, so the display is
        // set again after the scroll.
        updateSetDisplay()

        updateNextButton(activityInfo.activity!!.sets.size)
    }

}
