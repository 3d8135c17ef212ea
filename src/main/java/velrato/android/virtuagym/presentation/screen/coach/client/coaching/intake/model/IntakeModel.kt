/*
 * Holds the medical-info repository and data mapper for the intake screen. Reads use the
 * repository directly and saves go through the mapper's replaceMedicalInfo. userId is read fresh
 * from the stored primary club preference on every access.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.VelratoAppBase
import rx.Single

import javax.inject.Inject

class IntakeModel @Inject constructor() {

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    val userId: Long
        get() = VelratoAppBase.prefs.primaryClub

    fun saveMedicalInfo(medicalInfo: MedicalInfo): Single<Int> =
        dataMapper.replaceMedicalInfo(medicalInfo)

}
