/*
 * Moshi model for the get-notes response whose result list satisfies GetResponseWithListResult, so
 * generic list mapping can read it.
 */
package velrato.android.coaching.domain.api.note.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.note.jsonmodel.MemberNoteJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class ClubMemberNoteGetResponse(
    override var result: MutableList<MemberNoteJsonModel>
) : GetResponseWithListResult<MemberNoteJsonModel>
