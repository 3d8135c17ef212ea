/*
 * Orders equipment JSON models by ascending id.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.features.vod.domain.api.jsonmodel.EquipmentJsonModel

import java.util.Comparator

internal class VideoOnDemandFilterInteractorEquipmentIdComparator<T> : Comparator<T> {

    /**
     * Each argument is cast to EquipmentJsonModel, so comparing any other type throws
     * ClassCastException.
     */
    override fun compare(firstItem: T, secondItem: T): Int {
        firstItem as EquipmentJsonModel
        secondItem as EquipmentJsonModel
        return compareValues(firstItem.id, secondItem.id)
    }
}
