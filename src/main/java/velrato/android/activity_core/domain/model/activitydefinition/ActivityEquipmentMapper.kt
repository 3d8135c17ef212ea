package velrato.android.activity_core.domain.model.activitydefinition

import javax.inject.Inject

/**
 * Converts the activity's equipment strings to a list of [ActivityEquipment]
 */
class ActivityEquipmentMapper @Inject constructor() {

    /**
     * Parses the comma separated equipment data and builds up the list of [ActivityEquipment] objects
     *
     * @param names Comma separated names of the equipment
     * @param technicalNames Comma separated technical names of the equipment
     *
     * @return list of parsed [ActivityEquipment]s, empty if the lists don't match in size
     */
    fun parseEquipment(names: String?, technicalNames: String?): List<ActivityEquipment> {
        val equipment = mutableListOf<ActivityEquipment>()

        // Null or empty input on either side yields an empty list.
        if (technicalNames.isNullOrEmpty() || names.isNullOrEmpty()) {
            return equipment
        }

        // Names are split on comma plus space but technical names on a bare comma, so "a,b" with
        // "A, B" gives two items. A comma at index 0 fails the check and the whole string becomes
        // one item.
        if (technicalNames.indexOf(',') > 0 && names.indexOf(", ") > 0) {
            // We have comma separated data, lets split and add all the elements separately
            val splitNames = names.split(", ").toTypedArray()
            val splitTechnicalNames = technicalNames.split(",").toTypedArray()

            // If the counts differ, nothing is added and the result is empty rather than partly
            // paired.
            if (splitTechnicalNames.size == splitNames.size) {
                // Split items by indexes
                splitTechnicalNames.indices.forEach { index ->
                    val equipmentItem = ActivityEquipment(splitTechnicalNames[index], splitNames[index])
                    equipment.add(equipmentItem)
                }
            }
        } else {
            // We only have one item
            equipment.add(ActivityEquipment(technicalNames, names))
        }

        return equipment
    }
}
