package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/** Storage of the selected client's medical info (injuries, chronic diseases, emergency contact); as IntakeModel. */
class MedicalInfoModel @Inject constructor() {
    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository
    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    val userId: Long
        get() = VelratoAppBase.prefs.primaryClub
}
