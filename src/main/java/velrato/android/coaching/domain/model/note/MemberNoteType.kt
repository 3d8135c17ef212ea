/*
 * Defines the three note types, each pairing a display string resource with a lowercase technical
 * string such as "coaching".
 */
package velrato.android.coaching.domain.model.note

import velrato.android.coaching.R

enum class MemberNoteType constructor(val nameResId: Int, val technicalValue: String) {
    GENERAL(R.string.note_type_general, "general"),
    COACHING(R.string.note_type_coaching, "coaching"),
    PRODUCTS(R.string.note_type_products, "products")
}
