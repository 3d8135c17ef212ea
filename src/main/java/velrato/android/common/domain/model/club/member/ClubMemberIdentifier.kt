/*
 * Pairs an identifier value with its kind, where each Type carries a lowercase technical name and
 * two flags: whether an input field is shown and whether only digits are allowed.
 */
package velrato.android.common.domain.model.club.member

import java.io.Serializable

class ClubMemberIdentifier(val type: Type, val value: String) : Serializable {

    enum class Type private constructor(
        private val technicalName: String,
        val hasIdentifierInputField: Boolean,
        val onlyDigits: Boolean
    ) {
        EXTERNAL_MEMBER_ID("external_id", true, false),
        MEMBER_ID("member_id", true, true),
        CLUB_MEMBER_ID("club_member_id", true, false),
        EMAIL("email", false, false),
        BIRTHDAY("birthday", true, false),
        RFID_TAG("rfid_tag", true, false);

        companion object {

            /**
             * Compares names case-sensitively and returns null for an unknown name; because
             * toString returns technicalName, passing a constant's toString gives back that same
             * constant.
             */
            fun findByTechnicalName(type: String): Type? {
                for (identifierType in values()) {
                    if (identifierType.technicalName == type) {
                        return identifierType
                    }
                }
                return null
            }
        }

        override fun toString(): String {
            return technicalName
        }
    }
}
