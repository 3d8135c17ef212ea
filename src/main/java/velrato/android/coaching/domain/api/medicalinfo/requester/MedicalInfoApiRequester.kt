/*
 * Wraps the medical info endpoints of CoachApiClient for one club at a time: get fetches records
 * and turns the list result into domain objects through the injected mapper, while post and put
 * first convert a MedicalInfo into a request body with that same mapper. Both mapper and
 * coachApiClient are field-injected, so they must be set before any method is called.
 */
package velrato.android.coaching.domain.api.medicalinfo.requester

import com.belvevia.certificatetransparency.mapListResult

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.medicalinfo.response.MedicalInfoPostResponse
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.api.requester.ApiRequester

import retrofit2.Response

import javax.inject.Inject

class MedicalInfoApiRequester @Inject constructor() : ApiRequester() {
    @Inject
    lateinit var mapper: MedicalInfoMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    suspend fun get(client: CoachClient, medicalInfoId: Long) = run {
        // A client with no memberId throws a NullPointerException here, before any request is
        // sent.
        val memberId = client.memberId!!
        coachApiClient.medicalInfoApi.getMedicalInfo(memberId, client.clubId, medicalInfoId).mapListResult(mapper)
    }

    suspend fun post(medicalInfo: MedicalInfo): Response<MedicalInfoPostResponse> {
        val requestBody = mapper.toRequestBody(medicalInfo)
        return coachApiClient.medicalInfoApi.post(medicalInfo.clubId, requestBody)
    }

    suspend fun put(medicalInfo: MedicalInfo): Response<MedicalInfoPostResponse> {
        val requestBody = mapper.toRequestBody(medicalInfo)
        // Unlike post, this call is addressed by guid, so a MedicalInfo without one throws before
        // any request is sent.
        return coachApiClient.medicalInfoApi.put(medicalInfo.guid!!, medicalInfo.clubId, requestBody)
    }

    suspend fun delete(medicalInfo: MedicalInfo): Response<Unit> {
        return coachApiClient.medicalInfoApi.delete(medicalInfo.guid!!, medicalInfo.clubId)
    }
}
