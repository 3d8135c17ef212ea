package velrato.android.coaching.domain.db.medical

import android.text.TextUtils

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.operation.DeleteMedicalInfoByLocalId
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.medical.operation.MarkMedicalInfoDeleted
import velrato.android.coaching.domain.db.medical.operation.ReplaceMedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.db.DataMapper

import javax.inject.Inject

import rx.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.injection.CommonInjector

class MedicalInfoDataMapper @Inject constructor () : DataMapper() {

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var mapper: MedicalInfoMapper


    /**
     * Deletes the row outright, without the remote GUID check made by markOrDeleteMedicalInfo.
     */
    suspend fun deleteMedicalInfoByLocalId(medicalInfo: MedicalInfo): Int {
        return DeleteMedicalInfoByLocalId(listOf(medicalInfo)).execute()
    }

    fun insertMedicalInfo(medicalInfo: List<MedicalInfo>): Single<Int> {
        return InsertMedicalInfo(medicalInfo, mapper).toSingle()
    }

    fun markOrDeleteMedicalInfo(medicalInfo: MedicalInfo): Single<Int> {
        // Soft delete needs both a GUID and a local id; with either missing the row is removed by
        // local id instead.
        return if (!TextUtils.isEmpty(medicalInfo.guid) && medicalInfo.localId != null) {
            // Medical info has a remote GUID, so mark it as deleted instead of removing it.
            MarkMedicalInfoDeleted(listOf(medicalInfo)).toSingle()
        } else {
            // Medical info has no remote GUID, so we can merely remove it from the db.
            DeleteMedicalInfoByLocalId(listOf(medicalInfo)).toSingle()
        }
    }

    /**
     * When localId is set, the existing local row is overwritten rather than a second one added.
     */
    fun replaceMedicalInfo(medicalInfo: MedicalInfo): Single<Int> {
        return ReplaceMedicalInfo(listOf(medicalInfo), mapper).toSingle()
    }

    /** Removes every medical info row (all clients), e.g. when the coach logs out. */
    suspend fun deleteAllMedicalInfo(): Int = withContext(Dispatchers.IO) {
        CommonInjector.getComponent().database().delete(MedicalInfoTable.TABLE_NAME, null, null)
    }
}
