/*
 * Loads a plan's editor activities from the database and groups them into list items per plan day.
 * retrieveDays builds a SQL query joining activities with their definitions, runs it as a Single,
 * maps each row with the repository's item mapper and groups the results by day. Each day's list
 * is then replaced by one in which linked activities are merged into
 * LinkedActivitiesWorkoutEditorListItem entries. Both collaborators are field-injected and must be
 * set before retrieveDays is called.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import app.db.sql.selectSingle
import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import java.util.LinkedHashMap
import javax.inject.Inject
import rx.Single

class WorkoutEditorRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var repository: WorkoutEditorItemRepository

    @Inject
    lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper

    fun retrieveDays(planDefinitionLocalId: Long): Single<LinkedHashMap<Int, MutableList<ListItem>>> {
        val thumbnailJoinCondition = repository.getActivityColumn(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID) + " = " +
                repository.getActivityDefinitionColumn(ActivityDefinitionTable.ACTDEF_ID)
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.select(repository.getActivityColumn("*"),
            repository.getActivityDefinitionColumn(ActivityDefinitionTable.NAME), repository.getActivityDefinitionColumn(ActivityDefinitionTable.ACTDEF_ID),
            repository.getActivityDefinitionColumn(ActivityDefinitionTable.THUMBNAIL_MALE),
            repository.getActivityDefinitionColumn(ActivityDefinitionTable.THUMBNAIL_FEMALE),
            repository.getActivityDefinitionColumn(ActivityDefinitionTable.EQUIPMENT),
            repository.getActivityDefinitionColumn(ActivityDefinitionTable.PRO),
            repository.getActivityDefinitionColumn(ActivityDefinitionTable.ACTIVITY_TYPE)
        )
        queryBuilder.addClause("FROM", ActivityTable.TABLE_NAME, ActivityDefinitionTable.TABLE_NAME)
        // Listing both tables in FROM and matching them with this condition acts as an inner join
        // of each activity to its definition.
        queryBuilder.addCondition("WHERE", thumbnailJoinCondition)
        queryBuilder.addCondition("AND", repository.getActivityColumn(ActivityTable.PLAN_DEFINITION_LOCAL_ID))
        queryBuilder.isEqualTo(planDefinitionLocalId)
        queryBuilder.addCondition("AND", repository.getActivityColumn(ActivityTable.TIMESTAMP))
        // Keeps only rows with a null timestamp and, after that, a deleted flag of 0.
        queryBuilder.isNull()
        queryBuilder.addCondition("AND", repository.getActivityColumn(ActivityTable.DELETED))
        queryBuilder.isEqualTo(0)
        // Rows come back sorted by day id, then by order within a day.
        queryBuilder.addClause("ORDER BY", repository.getActivityColumn(ActivityTable.DAY_ID) + " ASC", repository.getActivityColumn(ActivityTable.ORDER) + " ASC")
        val thumbnailQuery = queryBuilder.build()

        return selectSingle(thumbnailQuery)
            .map(MapCursorToEntitiesFunction(repository.itemMapper))
            .map { items -> repository.groupItemsByDay(items.filterIsInstance<WorkoutEditorActivityListItem>()) }
            .map {
                it.forEach { day ->
                    val linkedActivities = day.value
                    val itemsGrouped = linkedActivitiesListItemGrouper.groupLinkedActivities(linkedActivities) { activitiesForDay ->
                        LinkedActivitiesWorkoutEditorListItem(activitiesForDay.filterIsInstance<WorkoutEditorActivityItem>())
                    }
                    // Setting the value of a key that already exists is not a structural change,
                    // so the forEach over the same LinkedHashMap is not disturbed and the day
                    // order stays as it was.
                    it[day.key] = itemsGrouped
                }
                it
            }
            .applySchedulers()
    }
}
