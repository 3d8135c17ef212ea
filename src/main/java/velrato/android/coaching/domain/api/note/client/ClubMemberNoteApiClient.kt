/*
 * Declares the Retrofit calls for coaches' notes on a member. All of a member's notes are read by
 * club and member, while new and changed notes go to one club-wide path.
 */
package velrato.android.coaching.domain.api.note.client

import velrato.android.coaching.domain.api.note.requestbody.ClubMemberNoteRequestBody
import velrato.android.coaching.domain.api.note.response.ClubMemberNoteGetResponse
import velrato.android.coaching.domain.api.note.response.ClubMemberNotePostResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * API endpoints for the coaches' notes about a club member.
 */
interface ClubMemberNoteApiClient {

    @GET("v1/club/{club_id}/member/{member_id}/notes")
    suspend fun getNotes(@Path("club_id") clubId: Long, @Path("member_id") memberId: Long): Response<ClubMemberNoteGetResponse>

    /**
     * Post and put share this path and the response type. The path names only the club, so the
     * member and the note are not part of the URL.
     */
    @POST("v1/club/{club_id}/note")
    suspend fun post(@Path("club_id") clubId: Long, @Body body: ClubMemberNoteRequestBody): Response<ClubMemberNotePostResponse>

    @PUT("v1/club/{club_id}/note")
    suspend fun put(@Path("club_id") clubId: Long, @Body body: ClubMemberNoteRequestBody): Response<ClubMemberNotePostResponse>
}
