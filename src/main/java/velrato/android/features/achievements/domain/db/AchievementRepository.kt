/*
 * Reads achievements with raw SQL queries that inner-join instance rows (alias i) to definition
 * rows (alias d) on their id columns. An instance with no matching definition is therefore never
 * returned. Each query string is passed through `SqlQueryBuilder`, run with `runQuery`, and its
 * rows are turned into `Achievement` objects by the injected mapper.
 */
package velrato.android.features.achievements.domain.db

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper
import javax.inject.Inject

/**
 * Loads achievements by joining the achievement instance table with the achievement definition table.
 */
class AchievementRepository @Inject constructor() : Repository<Achievement>() {

    @Inject
    lateinit var mapper: AchievementMapper

    /**
     * All non-deleted achievements, most recently achieved first.
     */
    suspend fun findAll(): List<Achievement> {
        // Despite its name, `orderBy` holds the whole statement. It selects all definition
        // columns, then all instance columns, from the joined tables, keeps rows whose instance is
        // not flagged deleted, and sorts by achieved time.
        val orderBy = buildString {
            append("SELECT d.*, i.* FROM ")
            append(AchievementInstanceTable.tableName + " i ").append("INNER JOIN ")
            append(AchievementDefinitionTable.tableName + " d ").append("ON i.")
            append(AchievementInstanceTable.idColumn)
            append(" = d.")
            append(AchievementDefinitionTable.idColumn).append(' ').append("WHERE i.")
            append(AchievementInstanceTable.deletedColumn + " = 0 ").append("ORDER BY i.")
            // Sorting is descending, so an instance achieved at 200 comes before one achieved at
            // 100.
            append(AchievementInstanceTable.timestampAchievedColumn + " DESC")
        }.let(
            SqlQueryBuilder()::addPart
        ).build()

        // The mapper must be injected before either query runs, because `lateinit` throws if it is
        // read unset.
        return runQuery(orderBy).mapToEntities(mapper)
    }

    /**
     * Non-deleted achievements that are not yet achieved but have progress, highest progress first.
     */
    suspend fun findInProgress(): List<Achievement> {
        // This uses the same join and deleted filter as `findAll`, plus conditions that keep only
        // unachieved rows with some progress.
        val orderBy = buildString {
            append("SELECT d.*, i.* FROM ")
            append(AchievementInstanceTable.tableName + " i ").append("INNER JOIN ")
            append(AchievementDefinitionTable.tableName + " d ").append("ON i.")
            append(AchievementInstanceTable.idColumn)
            append(" = d.")
            append(AchievementDefinitionTable.idColumn).append(' ').append("WHERE i.")
            append(AchievementInstanceTable.deletedColumn + " = 0 ").append("AND i.")
            // An achieved timestamp of 0 counts as not achieved. Such a row with progress 3 is
            // returned ahead of one with progress 1, and a row with progress 0 is dropped.
            append(AchievementInstanceTable.timestampAchievedColumn + " = 0 ").append("AND ")
            append(AchievementInstanceTable.progressColumn + " > 0 ").append("ORDER BY i.")
            append(AchievementInstanceTable.progressColumn + " DESC")
        }.let(
            SqlQueryBuilder()::addPart
        ).build()

        return runQuery(orderBy).mapToEntities(mapper)
    }
}
