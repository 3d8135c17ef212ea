/*
 * Moshi model for the post-note response, wrapping one result object rather than a list.
 */
package velrato.android.coaching.domain.api.note.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.note.jsonmodel.MemberNotePostResponseJsonModel

@JsonClass(generateAdapter = true)
data class ClubMemberNotePostResponse(
        var result: MemberNotePostResponseJsonModel
)
