package velrato.android.coaching.domain.api.note.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * JSON model holding the id of a member note returned after posting it.
 */
@JsonClass(generateAdapter = true)
data class MemberNotePostResponseJsonModel(
    var note_id: Long
)
