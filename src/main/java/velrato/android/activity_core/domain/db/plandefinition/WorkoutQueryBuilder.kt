package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem

class WorkoutQueryBuilder(
    val resultType: ResultType
) {
    enum class ResultType {
        COUNT,
        PLAN_DEFINITION
    }

    /**
     * isSingleDay tells whether singleDayRange is meant to apply; that range may be null.
     */
    class WorkoutDurationOption(
        val isSingleDay: Boolean,
        val singleDayRange: BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange? = null
    ) : BottomSheetDurationFilterOptionItem.DurationOption(singleDayRange)


    enum class WorkoutType {
        CLUB,
        CREATED_BY_USER,
        PLATFORM
    }

    var searchText: String? = null
    var goals: MutableList<Goal>? = null
    var maxResults: Int? = null
    var duration: WorkoutDurationOption? = null
    var workoutTypes: Set<WorkoutType> = setOf()
    var equipmentKeys: Set<String> = setOf()
    var categories: Set<String> = setOf()
    var difficulties: List<Difficulty> = listOf()
    /**
     * A null offset is allowed, as the type is nullable, while the default is 0.
     */
    var offset: Int? = 0
    var privacySettings: Set<PrivacySettingType> = setOf()
    var clubIds: Set<Long> = setOf()
    var userIds: Set<Long> = setOf()


    enum class PrivacySettingType(val id: Int?) {
        ONLY_ME(0),
        EMPLOYEES_IN_CLUB(3),
        EVERYONE_IN_CLUB(6),
        EVERYONE_OF_VIRTUAGYM(9);

        /**
         * Returns the PrivacySettingType with the given id, or ONLY_ME when no type has that id.
         */
        fun fromInt(number: Int): PrivacySettingType {
            // An id with no matching type falls back to ONLY_ME.
            return PrivacySettingType.values().filter { it.id == number }.firstOrNull() ?: ONLY_ME
        }
    }

    companion object

    /**
     * Generate a query string for equipment based on the equipment keys.
     * This method behaves differently depending on if we are filtering for or against equipment.
     *
     * Filtering for equipment: every key becomes a block of LIKE and = conditions joined by "OR",
     * and the blocks of several keys are joined together by "OR" as well, because a workout with
     * either of the required equipment should show.
     *
     * Filtering against equipment: every key becomes a block of NOT LIKE and != conditions joined by "AND",
     * which also accepts workouts without any equipment listed. The blocks of several keys are joined
     * together by "AND", because a workout is filtered out if any of those equipments is listed.
     *
     * The "without_equipment" key checks whether the equipment column is (not) null.
     *
     * @param filteredKeys the equipment keys
     * @param ShouldFilterFor is a boolean representing whether we are filtering for or against equipment
     * @return a query string for filtering the equipment
     */
    fun buildEquipmentFilter(filteredKeys: Set<String>?, ShouldFilterFor: Boolean): String {
        var index = 0
        var equipmentString = ""
        // A null or empty set, or one containing "all_equipment", adds no condition, and the
        // method returns an empty string.
        val shouldFilterForEquipment = filteredKeys != null &&
            !filteredKeys.isEmpty() &&
            !filteredKeys.contains("all_equipment")

        val filterFor = if (ShouldFilterFor) "LIKE" else "NOT LIKE"
        val isNullExpression = if (ShouldFilterFor) "IS NULL" else "IS NOT NULL"
        val equalsExpression = if (ShouldFilterFor) "=" else "!="
        // We either use OR or AND expression to separate the options
        val joinExpression = if (ShouldFilterFor) " OR " else " AND "
        if (shouldFilterForEquipment) {
            // The result starts with " AND (", so callers append it after an existing WHERE
            // condition.
            val builder = StringBuilder(" AND (")
            for (equipmentKey in filteredKeys!!) {
                // Blocks for separate keys are joined with the same keyword as the conditions
                // inside a block: OR when filtering for equipment, AND when filtering against it.
                if (index++ > 0) builder.append(joinExpression)
                if ("without_equipment" == equipmentKey) {
                    builder.append(PlanDefinitionTable.EQUIPMENT_KEYS)
                        .append(' ')
                        .append(isNullExpression)
                } else {
                    builder.append("(")
                    // EQUIPMENT_KEYS holds a comma separated list, so the key is matched as first
                    // ("key,%"), last ("%,key"), middle ("%,key,%") or the whole value ("= key").
                    // Example: the key "mat" matches "mat,bench", "bench,mat", "a,mat,b" and
                    // "mat".
                    builder.append(PlanDefinitionTable.EQUIPMENT_KEYS)
                        .append(' ')
                        .append(filterFor)
                        .append(" '")
                        .append(equipmentKey)
                        .append(",%'")
                        .append(joinExpression)
                        .append(PlanDefinitionTable.EQUIPMENT_KEYS)
                        .append(' ')
                        .append(filterFor)
                        .append(" '%,")
                        .append(equipmentKey)
                        .append('\'')
                        .append(joinExpression)
                        .append(PlanDefinitionTable.EQUIPMENT_KEYS)
                        .append(' ')
                        .append(filterFor)
                        .append(" '%,")
                        .append(equipmentKey)
                        .append(",%'")
                        .append(joinExpression)
                        .append(PlanDefinitionTable.EQUIPMENT_KEYS)
                        .append(' ')
                        .append(equalsExpression)
                        .append(" '")
                        .append(equipmentKey)
                        .append('\'')
                    // The "all_equipment" check is always true here, because that key skips the
                    // whole filter above. When filtering against equipment, a row with a null
                    // column also passes the block.
                    if (!filteredKeys.contains("all_equipment") && !ShouldFilterFor) {
                        builder.append(" OR ")
                            .append(PlanDefinitionTable.EQUIPMENT_KEYS)
                            .append(" IS NULL")
                    }
                    builder.append(")")
                }
            }

            builder.append(") ")
            equipmentString = builder.toString()
        }
        return equipmentString
    }
}
