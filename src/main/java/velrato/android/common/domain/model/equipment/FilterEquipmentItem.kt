/*
 * Holds one selectable equipment filter option, plus string resource ids for the All and None
 * choices.
 */
package velrato.android.common.domain.model.equipment

import velrato.android.features.common.R

import java.io.Serializable

data class FilterEquipmentItem(
    val key: String,
    val name: String,
    var isSelected: Boolean = false
) : Serializable {

    companion object {
        val ALL_RES_ID: Int = R.string.filter_option_equipment_all
        val NONE_RES_ID: Int = R.string.filter_option_equipment_none
    }

}
