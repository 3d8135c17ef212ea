/*
 * Builds an SQL SELECT string over the activity definition table, aliased def. The column list
 * depends on the chosen ResultType, and the WHERE clause is assembled from the mutable filter
 * fields. Callers set the search, muscle, equipment, difficulty, flag and paging fields, then call
 * buildQuery or toString. Each call rebuilds the whole string from the current field values, so
 * fields may change between calls. Every filter is ANDed onto a fixed base condition on read-only,
 * addable and club ownership. Only ACTIVITY_DEFINITION queries get the last-used subquery, ORDER
 * BY and LIMIT/OFFSET.
 */
package velrato.android.ui.activity.domain.repository

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.model.difficulty.Difficulty
import kotlin.math.max

class ActivityQueryBuilder(val resultType: ResultType) {

    /**
     * COUNT yields a single count column, ACTIVITY_DEFINITION the list columns, and EQUIPMENT_LIST
     * only the two equipment columns.
     */
    enum class ResultType {
        COUNT, ACTIVITY_DEFINITION, EQUIPMENT_LIST
    }

    var searchText: String? = null
    var muscleGroup: String? = null
    var excludeDeleted = false
    var includeLastUsed = false
    var excludeArchived = false
    var page: Int? = null
    var pageSize: Int? = null
    /**
     * Null and empty both mean no equipment filter, and a set containing "all_equipment" also
     * skips the filter entirely.
     */
    var equipmentIds: Set<String>? = emptySet()
    var difficulties: List<Difficulty>? = emptyList()
    /**
     * Entries are appended verbatim after the built-in filters and before ORDER BY, so each must
     * carry its own leading connector such as " AND ".
     */
    val extraClauses = mutableListOf<String>()

    fun buildQuery() = buildString {
        when (resultType) {
            ResultType.COUNT -> {
                append("SELECT COUNT(0) AS count")
            }

            ResultType.ACTIVITY_DEFINITION -> {
                append("SELECT ").append("def.")
                    .append(ActivityDefinitionTable.ACTDEF_ID).append(", ").append("def.")
                    .append(ActivityDefinitionTable.LIST_SUMMARY).append(", ").append("def.")
                    .append(ActivityDefinitionTable.LIST_DETAILS).append(", ").append("def.")
                    .append(ActivityDefinitionTable.ACTIVITY_TYPE).append(", ").append("def.")
                    .append(ActivityDefinitionTable.NAME).append(", ").append("def.")
                    .append(ActivityDefinitionTable.MUSCLE_PRIMARY).append(", ").append("def.")
                    .append(ActivityDefinitionTable.EQUIPMENT).append(", ").append("def.")
                    .append(ActivityDefinitionTable.LIST_EXTRA)
            }

            ResultType.EQUIPMENT_LIST -> {
                append("SELECT ").append("def.")
                    .append(ActivityDefinitionTable.EQUIPMENT).append(", ").append("def.")
                    .append(ActivityDefinitionTable.EQUIPMENT_KEYS)
            }
        }

        // This is a correlated subquery giving the latest MODIFIED among non-deleted ActivityTable
        // rows that point at this definition, or NULL when there are none. The last_used alias is
        // referenced again in ORDER BY under the same condition.
        if (resultType == ResultType.ACTIVITY_DEFINITION && includeLastUsed) {
            append(" ,(")
                .append(" SELECT MAX(i.").append(ActivityTable.MODIFIED).append(") FROM ")
                .append(ActivityTable.TABLE_NAME).append(" AS i")
                .append(" WHERE i.").append(ActivityTable.DELETED).append(" = 0")
                .append(" AND i.").append(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID).append(" = def.")
                .append(ActivityDefinitionTable.ACTDEF_ID).append(" ) as last_used")
        }

        append(" FROM ")
            .append(ActivityDefinitionTable.TABLE_NAME)
            .append(" AS def")

            .append(" WHERE def.")
            .append(ActivityDefinitionTable.READ_ONLY)
            .append(" = 0")

            .append(" AND def.")
            .append(ActivityDefinitionTable.ADDABLE)
            .append(" = 1")

        // A stored value of 0 means no superclub. Rows with no club or the primary club always
        // pass, and rows of the superclub pass only when one is set.
        val superClubId = VelratoAppBase.prefs.sharedPreferences.getLong("primary_club.superclub_id", 0L)
        val includeSuperClub = superClubId != 0L
        append(" AND (")
            .append("${ActivityDefinitionTable.CLUB_ID} IS NULL OR ")
            .append("${ActivityDefinitionTable.CLUB_ID} = ${VelratoAppBase.prefs.primaryClub}")

        if (includeSuperClub) {
            append(" OR ")
                .append(ActivityDefinitionTable.CLUB_ID).append(" = ").append(superClubId)
        }

        append(") ")

        // search text
        searchText.takeIf { !it.isNullOrEmpty() }
            ?.let {
                // Whitespace splits the cleaned text into terms, each of which must match at least
                // one of four columns, and all terms must match. For example, "bench press" yields
                // two parenthesized OR groups joined by AND.
                val terms = it
                    // cleanup the string
                    .let { input -> DatabaseUtils.stripSpecialChars(input) }
                    // split the input string to terms
                    .split("\\s+".toRegex())

                if (terms.isNotEmpty()) {
                    append(" AND (")
                    terms.forEachIndexed { index, term ->
                        if (index > 0) {
                            append(" AND ")
                        }

                        append("(")
                            .append(ActivityDefinitionTable.NAME_SAFE).append(" LIKE '%").append(term).append("%'")
                            .append(" OR ")
                            .append(ActivityDefinitionTable.SEARCH).append(" LIKE '%").append(term).append("%'")
                            .append(" OR ")
                            .append(ActivityDefinitionTable.EQUIPMENT).append(" LIKE '%").append(term).append("%'")
                            .append(" OR ")
                            .append(ActivityDefinitionTable.MUSCLE_PRIMARY).append(" LIKE '%").append(term).append("%'")
                            .append(")")
                    }
                    append(") ")
                }
            }

        // with equipment
        equipmentIds
            .takeIf { !it.isNullOrEmpty() }
            ?.takeIf { !it.contains("all_equipment") }
            ?.let {
                append(" AND (")
                it.forEachIndexed { index, equipmentId ->
                    if (index > 0) {
                        append(" OR ")
                    }
                    // "without_equipment" selects definitions with no equipment keys and is ORed
                    // with any other ids in the set.
                    if (equipmentId == "without_equipment") {
                        append(ActivityDefinitionTable.EQUIPMENT_KEYS).append(" IS NULL")
                    } else {
                        // EQUIPMENT_KEYS is treated as a comma-separated list, and the four
                        // patterns match the id as first, last, middle or sole element. For
                        // example, id "7" against "3,7,9" is caught by '%,7,%', while "17,2" fails
                        // '7,%' because the value must start with "7,".
                        append(ActivityDefinitionTable.EQUIPMENT_KEYS).append(" LIKE '").append(equipmentId).append(",%'")
                            .append(" OR ")
                            .append(ActivityDefinitionTable.EQUIPMENT_KEYS).append(" LIKE '%,").append(equipmentId).append("'")
                            .append(" OR ")
                            .append(ActivityDefinitionTable.EQUIPMENT_KEYS).append(" LIKE '%,").append(equipmentId).append(",%'")
                            .append(" OR ")
                            .append(ActivityDefinitionTable.EQUIPMENT_KEYS).append(" = '").append(equipmentId).append("'")
                    }
                }
                append(") ")
            }

        // muscle group
        muscleGroup
            .takeIf { !it.isNullOrEmpty() }
            ?.let {
                // This builds the fallback list. For "shoulders_front" the list becomes
                // shoulders_front, fullbody_all, shoulders_all and shoulders_deltoidsmiddle, since
                // indexOf + 1 keeps the prefix up to and including the underscore.
                val fallbackGroups = mutableListOf(it, "fullbody_all")
                if (it.contains("_")) {
                    val key = it.indexOf("_") + 1
                    fallbackGroups.add(it.substring(0, key) + "all")
                }
                if (it.contains("shoulders_")) {
                    fallbackGroups.add("shoulders_deltoidsmiddle")
                }
                append(StringBuilder()
                    .append(" AND (")
                    .apply {
                        fallbackGroups.forEachIndexed { index, activityType ->
                            if(index > 0) {
                                append(" OR ")
                            }
                            // fullbody_all must equal the whole key column, while the other groups
                            // match as substrings.
                            if(activityType == "fullbody_all") {
                                append(ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS).append(" = '").append(activityType).append("'")
                            } else {
                                append(ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS).append(" LIKE '%").append(activityType).append("%'")
                            }
                        }
                    }
                    .append(") "))
            }

        // difficulty
        difficulties.takeIf { !it.isNullOrEmpty() }
            ?.let {
                // For difficulty ids 1 and 3 this builds " AND (DIFFICULTY = 1 OR DIFFICULTY =
                // 3)". There is no trailing space, but every later append starts with a space.
                var difficultyFilterValue = " AND ("
                it.forEachIndexed { index, difficulty ->
                    if (index > 0) {
                        difficultyFilterValue = difficultyFilterValue + " OR "
                    }
                    difficultyFilterValue = StringBuilder()
                        .append(difficultyFilterValue)
                        .append(ActivityDefinitionTable.DIFFICULTY).append(" = ").append(difficulty.id)
                        .toString()
                }
                difficultyFilterValue = difficultyFilterValue + ")"
                append(difficultyFilterValue)
            }

        // regular filter
        if (excludeDeleted) {
            append(" AND ").append(ActivityDefinitionTable.ACTIVITY_TYPE).append(" = 0 ")
        }

        if (excludeArchived) {
            append(" AND ").append(ActivityDefinitionTable.IS_CLASS).append(" = 0 ")
        }

        // extra filters set externally
        for (filter in extraClauses) {
            append(filter)
        }

        // order by
        if (resultType == ResultType.ACTIVITY_DEFINITION) {
            append(" ORDER BY ")
            // apply relevance depending on muscle group
            muscleGroup
                .takeIf { !it.isNullOrEmpty() }
                ?.let {
                    // The relevance list is ordered as prefix_all, then shoulders_deltoidsmiddle,
                    // then the exact group. CASE numbers them 1, 2, 3 and sorts DESC, so the exact
                    // group ranks highest. CASE returns the first WHEN that matches, and rows
                    // matching none get NULL, which sorts last under DESC in SQLite.
                    val fallbackGroups = mutableListOf<String>()

                    if (it.contains("_")) {
                        val key = it.indexOf("_") + 1
                        fallbackGroups.add(it.substring(0, key) + "all")
                    }

                    if (it.contains("shoulders_")) {
                        fallbackGroups.add("shoulders_deltoidsmiddle")
                    }

                    fallbackGroups.add(it)

                    append(" CASE")

                    fallbackGroups.forEachIndexed { index, item ->
                        append(" WHEN")
                            .append(" def.").append(ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS).append(" LIKE '%").append(item).append("%'")
                            .append(" THEN " + (index + 1))
                    }

                    // The trailing comma is safe because the ORD and NAME keys are always appended
                    // afterwards.
                    append(" END DESC, ")
                }

            // This relies on the last_used column added in the SELECT part under the same flag and
            // result type.
            if (includeLastUsed) {
                append(" last_used DESC, ")
            }

            append(" def.").append(ActivityDefinitionTable.ORD).append(" DESC, ")
                .append(" def.").append(ActivityDefinitionTable.NAME).append(" ASC ")

            val pageValue = page
            val pageSizeValue = pageSize
            if (pageValue != null && pageSizeValue != null) {
                // Pages are 1-based, so page 3 with size 20 gives LIMIT 20 OFFSET 40, and page 0
                // or below is clamped to the first page. Paging applies only when both values are
                // set.
                val pageValueActual = max(0, pageValue - 1)
                val startOffset = pageSizeValue * pageValueActual
                append(" LIMIT ").append(pageSizeValue)
                append(" OFFSET $startOffset")
            }
        }
    }

    /**
     * Printing or interpolating the builder therefore yields the complete query rather than an
     * object description.
     */
    override fun toString(): String {
        return buildQuery()
    }

    companion object
}
