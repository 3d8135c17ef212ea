package velrato.android.virtuagym.presentation.screen.workout.editor.presenter

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.CreateNewForWorkoutFunc
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivitiesRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorAddDayItem
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayMenuOption
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorView
import javax.inject.Inject

/**
 * Presenter of the workout editor screen (WorkoutEditorView): the workout's days (the day strip of
 * WorkoutEditorDaysInteractor), the exercises of the selected day and what the modify mode and the
 * day menu do to them. The name and description are edited and saved by WorkoutEditorActivity.
 */
class WorkoutEditorPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var retrieveInteractor: WorkoutEditorRetrieveInteractor
    @Inject lateinit var activitiesRetrieveInteractor: WorkoutEditorActivitiesRetrieveInteractor
    @Inject lateinit var activitiesDeleteInteractor: WorkoutEditorActivitiesDeleteInteractor
    @Inject lateinit var daysInteractor: WorkoutEditorDaysInteractor
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    lateinit var view: WorkoutEditorView

    val subscriptions = CompositeSubscription()

    private val planDefinitionLocalId: Long
        get() = view.getConstructionParameters().planDefinitionLocalId

    val dayItems: List<WorkoutEditorDayListItem>
        get() = daysInteractor.dayListItems.filterIsInstance<WorkoutEditorDayListItem>()

    /** Reads the workout's days and shows the selected one; a workout without exercises has one empty day. */
    fun loadDays() {
        subscriptions.add(retrieveInteractor.retrieveDays(planDefinitionLocalId)
            .zipWith(activitiesRetrieveInteractor.retrieveActivitiesByDay(activityRepository, planDefinitionLocalId)) { items, activities -> daysInteractor.updateDays(items, activities) }
            .applySchedulers().subscribeSafely { showDays((dayItems.map { it.dayId } + daysInteractor.listItemsByDay.keys).distinct().sorted().ifEmpty { listOf(0) }) })
    }

    /** Shows [dayIds] in the day strip, followed by the add-day item, keeping the selected day where it still is. */
    private fun showDays(dayIds: List<Int>) {
        val selectedDayId = dayItems.getOrNull(daysInteractor.selectedDayIndex)?.dayId
        daysInteractor.dayListItems.clear()
        dayIds.forEachIndexed { index, dayId -> daysInteractor.dayListItems.add(WorkoutEditorDayListItem(dayId, index + 1)) }
        daysInteractor.dayListItems.add(WorkoutEditorAddDayItem())
        selectDay(dayIds.indexOf(selectedDayId).coerceAtLeast(0))
    }

    private fun selectDay(index: Int) {
        daysInteractor.selectDay(index)
        view.notifyDataChanged()
        view.setSelectedDay(index)
        view.showExercises(daysInteractor.getSelectedDayListItems())
    }

    fun onAddDayClicked() {
        daysInteractor.dayListItems.add(dayItems.size, WorkoutEditorDayListItem(newDayId(), dayItems.size + 1))
        selectDay(dayItems.size - 1)
    }

    private fun newDayId() = (dayItems.maxOfOrNull { it.dayId } ?: -1) + 1

    /** A tap on a day selects it; a tap on the selected day opens its menu. */
    fun onDayClicked(day: WorkoutEditorDayListItem) {
        val index = dayItems.indexOf(day)
        if (index == daysInteractor.selectedDayIndex) view.showDayMenu(index) else selectDay(index)
    }

    fun onDayMenuRequested() = view.showDayMenuOptions(WorkoutEditorDayMenuOption.values().toList())

    fun onDayMenuOptionSelected(option: WorkoutEditorDayMenuOption) {
        val activities = daysInteractor.getSelectedDayActivities()
        when (option) {
            WorkoutEditorDayMenuOption.DUPLICATE_DAY -> {
                val dayId = newDayId()
                val copies = activities.map { activityFactory.copyPlanActivity(it, planDefinitionLocalId).apply { planDayIndex = dayId } }
                onAddDayClicked()
                subscriptions.add(activityDataMapper.insertActivities(copies).applySchedulers().subscribeSafely { loadDays() })
            }
            WorkoutEditorDayMenuOption.DELETE_DAY -> {
                daysInteractor.dayListItems.removeAt(daysInteractor.selectedDayIndex)
                daysInteractor.selectedDayIndex = (daysInteractor.selectedDayIndex - 1).coerceAtLeast(0)
                subscriptions.add(activitiesDeleteInteractor.deleteActivities(activities).applySchedulers().subscribeSafely { loadDays() })
            }
        }
    }

    /** Adds the exercises of these definitions after the selected day's present ones. */
    fun addActivities(definitionIds: List<Long>) {
        subscriptions.add(CreateNewForWorkoutFunc(activityFactory, definitionIds, planDefinitionLocalId, daysInteractor.selectedDay)
            .call(nextOrder(daysInteractor.selectedDay))
            .flatMap { infos -> activityDataMapper.insertActivities(infos.map { it.activity!! }) }
            .applySchedulers().subscribeSafely { loadDays() })
    }

    /** The exercises of the selected day checked in the modify mode (a linked group counts with all of its exercises). */
    fun getCheckedItems(): List<WorkoutEditorActivityItem> = daysInteractor.getSelectedDayListItems().flatMap {
        when {
            it is LinkedActivitiesWorkoutEditorListItem && it.isSelected() -> it.linkedActivities
            it is WorkoutEditorActivityItem && it.isSelected() -> listOf(it)
            else -> emptyList()
        }
    }

    fun hasCheckedGroup() = daysInteractor.getSelectedDayListItems().any { it is LinkedActivitiesWorkoutEditorListItem && it.isSelected() }

    /** Links each checked exercise to the next checked one. */
    fun linkItems() = update(daysInteractor.getActivitiesForItems(getCheckedItems()).also { checked ->
        checked.forEachIndexed { index, activity -> activity.linkedToNextInOrder = index < checked.size - 1 }
    })

    fun unlinkItems() = update(daysInteractor.getActivitiesForItems(getCheckedItems()).onEach { it.linkedToNextInOrder = false })

    fun deleteItems() {
        val checked = daysInteractor.getActivitiesForItems(getCheckedItems())
        // The last exercise left in the day links to nothing.
        val last = daysInteractor.getSelectedDayActivities().lastOrNull { it !in checked }
        val unlinkLast = if (last?.linkedToNextInOrder == true) update(listOf(last!!.apply { linkedToNextInOrder = false }), false) else Single.just(0)
        subscriptions.add(unlinkLast.flatMap { activitiesDeleteInteractor.deleteActivities(checked) }.applySchedulers().subscribeSafely { loadDays() })
    }

    /** Copies the checked exercises to the end of another day. */
    fun copyItems(dayIndex: Int) {
        val copies = daysInteractor.getActivitiesForItems(getCheckedItems()).map { activityFactory.copyPlanActivity(it, planDefinitionLocalId) }
        placeAtEndOfDay(copies, dayItems[dayIndex].dayId)
        subscriptions.add(activityDataMapper.insertActivities(copies).applySchedulers().subscribeSafely { loadDays() })
    }

    /** Moves the checked exercises to the end of another day. */
    fun moveItems(dayIndex: Int) =
        update(daysInteractor.getActivitiesForItems(getCheckedItems()).also { placeAtEndOfDay(it, dayItems[dayIndex].dayId) })

    private fun placeAtEndOfDay(activities: List<Activity>, dayId: Int) {
        val next = nextOrder(dayId)
        activities.forEachIndexed { index, activity ->
            activity.planDayIndex = dayId
            activity.order = next + index
        }
    }

    /** Stored orders need not run 0..n-1 (the server's start at 1, a move or delete leaves gaps): next after the day's highest. */
    private fun nextOrder(dayId: Int) = (daysInteractor.getActivitiesForDay(dayId).maxOfOrNull { it.order } ?: -1) + 1

    private fun update(activities: List<Activity>, reload: Boolean = true): Single<Int> {
        val single = if (activities.isEmpty()) Single.just(0) else Single.zip(activities.map { activityDataMapper.updateActivity(it) }) { it.size }
        if (reload) subscriptions.add(single.applySchedulers().subscribeSafely { loadDays() })
        return single
    }

    fun checkAll(checked: Boolean) {
        daysInteractor.getSelectedDayListItems().forEach {
            if (it is LinkedActivitiesWorkoutEditorListItem) { if (checked) it.select() else it.deselect() }
            (it as? WorkoutEditorActivityItem)?.setSelected(checked)
        }
        view.showExercises(daysInteractor.getSelectedDayListItems())
    }
}
