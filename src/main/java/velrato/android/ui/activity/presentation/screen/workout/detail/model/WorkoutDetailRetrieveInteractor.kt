/*
 * Builds the data for a workout's detail screen from one plan definition id. It loads the plan,
 * the user's goals, and the plan's activity rows joined with their activity definitions. The three
 * Singles are zipped into CreateItems, which produces a header item, then a header per day
 * followed by that day's activities, with linked activities grouped. The dependencies are injected
 * into fields, so retrieveWorkoutDetail must not be called before injection has run. CreateItems
 * is an inner class because it reads the injected mapper, grouper and repository.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import android.text.TextUtils
import app.db.sql.CommonUtils
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import rx.Single
import rx.functions.Func3
import java.util.concurrent.TimeUnit
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject

class WorkoutDetailRetrieveInteractor @Inject constructor() {
    @Inject
    lateinit var headerItemMapper: WorkoutDetailHeaderItemMapper
    @Inject
    lateinit var activityItemRepository: WorkoutDetailActivityItemRepository
    @Inject
    lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper
    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /**
     * Emits a null Result when no plan definition is found, because CreateItems returns null in
     * that case instead of raising an error.
     */
    fun retrieveWorkoutDetail(planDefinitionId: Long): Single<Result> {
        val planDefinition = planDefinitionRepository.findById(planDefinitionId)
        val goals = goalRetrieveInteractor.getGoals()

        // Both tables are listed in FROM, so this equality acts as an inner join: activity rows
        // with no matching activity definition are left out.
        val where =
            activityItemRepository.activityColumnName(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID) +
                    " = " + activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.ACTDEF_ID)

        val statement = SqlQueryBuilder().apply {
            select(
                    activityItemRepository.activityColumnName("*"),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.NAME),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.ACTDEF_ID),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.THUMBNAIL_MALE),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.THUMBNAIL_FEMALE),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.PRO),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.EQUIPMENT),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.ACTIVITY_TYPE),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.MET),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS),
                    activityItemRepository.activityDefinitionColumnName(ActivityDefinitionTable.MUSCLE_SECONDARY_KEYS)
            )
            addClause("FROM", ActivityTable.TABLE_NAME, ActivityDefinitionTable.TABLE_NAME)
            addCondition("WHERE", where)
            // The builder itself is passed in along with the plan's id column and the id, so the
            // activities are limited to this plan.
            CommonUtils.applyColumnAndLongLimit(this, "AND", activityItemRepository.activityColumnName(ActivityTable.PLAN_DEFINITION_LOCAL_ID), planDefinitionId)
            // whereNull and whereEquals act on the condition added just before them. Each
            // addCondition call must therefore come right before its matching where call.
            addCondition("AND", activityItemRepository.activityColumnName(ActivityTable.TIMESTAMP))
            whereNull()
            addCondition("AND", activityItemRepository.activityColumnName(ActivityTable.DELETED))
            whereEquals(0)
            // CreateItems groups rows in the order they arrive. Sorting by day and then by order
            // fixes both the order of the day sections and the order of the activities within each
            // day.
            addClause("ORDER BY", activityItemRepository.activityColumnName(ActivityTable.DAY_ID) + " ASC", activityItemRepository.activityColumnName(ActivityTable.ORDER) + " ASC")
        }.build()

        // zip emits only after all three sources have emitted. An error from any one of them fails
        // the whole Single.
        return ViewRxDataHelpers.applySchedulers(Single.zip(
                planDefinition,
                goals,
                CommonUtils.selectSingle(statement)
                        .map(MapCursorToEntitiesFunction(activityItemRepository.mapper)),
                CreateItems()
        ))
    }

    inner class CreateItems : Func3<PlanDefinition?, List<Goal>, List<WorkoutDetailActivityItem>, Result?> {
        override fun call(
                planDefinition: PlanDefinition?,
                goals: List<Goal>,
                activityItems: List<WorkoutDetailActivityItem>
        ): Result? {
            // A missing plan discards the goals and activities that were loaded with it.
            if (planDefinition == null) {
                return null
            }

            // The plan's goal is replaced by the goal from the list with the same goalId. If none
            // matches, the plan keeps the goal it already had.
            val goal = goals.firstOrNull { it.goalId == planDefinition.goal.goalId }

            goal?.let {
                planDefinition.goal = goal
            }

            val items = mutableListOf<ListItem>()

            // Counts the distinct positions. For example, positions 0, 0, 1, 2 give a count of 3.
            val dayCount = activityItems.map { it.position }.toHashSet().size
            // isEmpty is true for both null and "", so the else branch runs only for text that is
            // not empty and the !! there cannot throw.
            val equipment = if (TextUtils.isEmpty(planDefinition.equipment)) {
                headerItemMapper.resourceRetriever.getString(R.string.workouts_no_equipment)
            } else {
                planDefinition.equipment!!
            }
            val muscles = activityItems.map { item ->
                val musclePrimaries = item.primaryTags.orEmpty()
                val muscleSecondaries = item.secondaryTags.orEmpty()
                // Passes false to the calculator, while the per-day totals below pass true, so
                // these per-muscle seconds may differ from the day durations.
                val duration = ActivityDurationCalculator()
                        .calculateActivityDuration(item.activity, item.activityType, false)
                var seconds = duration.totalSeconds
                MuscleGroupsView.MuscleGroupItem(musclePrimaries, muscleSecondaries, seconds)
            }
            // The plan's duration is stored in seconds. It is rounded with setRoundedMinutes
            // before being formatted in minutes.
            val durationInMinutes = Duration(planDefinition.duration, TimeUnit.SECONDS).apply {
                setRoundedMinutes(15, 5)
            }

            var durationString = headerItemMapper.durationFormatter.format(durationInMinutes, DurationFormatter.DurationFormat.SHORT, TimeUnit.MINUTES)
            // Only plans with more than one day get a second line. For dayCount 3, that line is
            // the "distributed over" text followed by the plural string for 3 days.
            if (dayCount > 1) {
                durationString = CommonUtils.newBuilderWithString(durationString)
                        .append(
                                String.format("\n%s %s",
                                        headerItemMapper.resourceRetriever.getString(R.string.workout_duration_distributed_over),
                                        headerItemMapper.resourceRetriever.getQuantityStringFormatted(R.plurals.day_plural, dayCount, dayCount))
                        )
                        .toString()
            }

            activityItems.let {
                // The header always comes first. Its last argument is the sum of sortOrder over
                // all of the plan's activities.
                items.add(WorkoutDetailHeaderItem(planDefinition, equipment, muscles, durationString, it.sumBy { it.sortOrder }))

                val dayItems = mutableListOf<ListItem>()

                // A linked map keeps the order in which positions are first seen, so the day
                // sections follow the query's ordering rather than the numeric order of the
                // positions.
                val groupedActivities = linkedMapOf<Int, MutableList<WorkoutDetailActivityItem>>()

                it.forEach { activityItem ->
                    groupedActivities.getOrPut(activityItem.position, { mutableListOf() })
                            .add(activityItem)
                }

                // Days are numbered by their order, the day name is looked up by position
                groupedActivities.entries.forEachIndexed { index, (position, activityItems) ->
                    dayItems.add(WorkoutDetailDayHeaderItem(
                            index + 1,
                            planDefinition.dayNames?.getOrNull(position),
                            activityItems.sumBy { it.sortOrder },
                            Duration(activityItems.sumBy {
                                // Sums each activity's seconds as an Int, then wraps the total as
                                // a Long in a Duration for the day header.
                                ActivityDurationCalculator().calculateActivityDuration(it.activity, it.activityType, true).totalSeconds
                            }.toLong(), TimeUnit.SECONDS)
                    ))

                    // Each day's activities come right after that day's header, in the order they
                    // were queried.
                    dayItems.addAll(activityItems)
                }

                items.addAll(dayItems)

                // The grouper receives the whole list, headers included. The lambda keeps only the
                // WorkoutDetailActivityItem entries of each linked run when it builds the combined
                // item.
                val groupedItems = linkedActivitiesListItemGrouper.groupLinkedActivities(items) { linked ->
                    LinkedActivitiesListItem(linked.filterIsInstance<WorkoutDetailActivityItem>())
                }

                return Result(planDefinition,
                        dayCount,
                        groupedItems)
            }
        }
    }

    /**
     * hasMultipleDays comes from the count of distinct positions, and name is copied from the plan
     * when the Result is built.
     */
    class Result(
            val planDefinition: PlanDefinition,
            amountOfDays: Int,
            val listItems: List<ListItem>) {
        val name: String = planDefinition.name
        val hasMultipleDays = amountOfDays > 1
    }
}
