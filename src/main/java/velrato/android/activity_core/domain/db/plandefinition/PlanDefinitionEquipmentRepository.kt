/*
 * Repository for Result, which holds the equipment names and equipment keys that
 * EquipmentCursorMapper reads from a cursor.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.common.data.db.Repository
import javax.inject.Inject

class PlanDefinitionEquipmentRepository @Inject constructor() : Repository<PlanDefinitionEquipmentRepository.Result>() {

    class Result(val equipment: List<String>, val equipmentKeys: List<String>)
}
