/*
 * Builds a new, not yet stored MedicalInfo of the given type and value for the coach client
 * currently selected in CoachClientRepository.
 */
package velrato.android.coaching.domain.db.medical

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.unit.Timestamp

import javax.inject.Inject

class MedicalInfoFactory @Inject constructor () {

    /**
     * Set by field injection, so calling createMedicalInfo on an instance that was not injected
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var coachClientRepository: CoachClientRepository

    fun createMedicalInfo(type: MedicalInfoType, value: String, clubId: Long): MedicalInfo {
        // Both member ids are read when this is called, so a client must already be selected; the
        // two timestamp arguments each take a fresh Timestamp.FACTORY.now().
        return MedicalInfo(
            null,
            null,
            coachClientRepository.getSelectedLocalMemberId(),
            coachClientRepository.getSelectedMemberId(),
            clubId,
            type.technicalValue,
            value,
            Timestamp.FACTORY.now(),
            Timestamp.FACTORY.now(),
            null,
            false,
            true)
    }
}
