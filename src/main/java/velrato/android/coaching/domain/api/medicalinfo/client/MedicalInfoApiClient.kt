/*
 * Declares the Retrofit calls for a member's medical info records in a club. A record is read by
 * member and id, and created with a POST to the club. After that it is updated or deleted through
 * its guid, which matches the repository's split into unsynced, updated and deleted entries.
 */
package velrato.android.coaching.domain.api.medicalinfo.client

import velrato.android.coaching.domain.api.medicalinfo.requestbody.MedicalInfoRequestBody
import velrato.android.coaching.domain.api.medicalinfo.response.MedicalInfoGetResponse
import velrato.android.coaching.domain.api.medicalinfo.response.MedicalInfoPostResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints for a club member's medical info records (guid = the record's remote id).
 */
interface MedicalInfoApiClient {

    /**
     * Retrofit binds the path values by name, but callers pass them by position. memberId comes
     * before clubId here, so swapping the two still builds a valid URL, just for the wrong club
     * and member.
     */
    @GET("v1/club/{club_id}/member/{member_id}/medical_info")
    suspend fun getMedicalInfo(
        @Path("member_id") memberId: Long,
        @Path("club_id") clubId: Long,
        @Query("medical_info_id") medicalInfoId: Long
    ): Response<MedicalInfoGetResponse>

    @POST("v1/club/{club_id}/medical_info")
    suspend fun post(@Path("club_id") clubId: Long, @Body body: MedicalInfoRequestBody): Response<MedicalInfoPostResponse>

    /**
     * guid comes first here and in delete. A record that has no guid yet cannot be addressed this
     * way and has to go through post.
     */
    @PUT("v1/club/{club_id}/medical_info/{guid}")
    suspend fun put(
        @Path("guid") guid: String,
        @Path("club_id") clubId: Long,
        @Body body: MedicalInfoRequestBody
    ): Response<MedicalInfoPostResponse>

    @DELETE("v1/club/{club_id}/medical_info/{guid}")
    suspend fun delete(@Path("guid") guid: String, @Path("club_id") clubId: Long): Response<Unit>
}
