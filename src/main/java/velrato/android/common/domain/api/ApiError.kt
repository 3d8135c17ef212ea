/*
 * Pairs each error code the API can return with an Android string resource holding the message
 * shown for it. Each technicalName is distinct, but message ids repeat. Codes a user cannot act
 * on, such as malformed member identifiers, an invalid request or origin, fall back to the generic
 * unexpected-error text.
 */
package velrato.android.common.domain.api

import velrato.android.features.common.R

/**
 * Enumeration of API error messages.
 */
enum class ApiError(val technicalName: String, val messageId: Int) {

    /**
     * Constant names and technicalName values are worded differently (EMAIL_TOO_SHORT holds
     * too_short_email_address), so a received code has to be compared with technicalName, not with
     * name.
     */
    EMAIL_REQUIRED("email_required", R.string.api_response_email_required),
    PASSWORD_REQUIRED("password_required", R.string.api_response_password_required),
    MEMBERS_IDENTIFIER_REQUIRED("member_identifier_required", R.string.api_response_unexpected_error),
    EMAIL_TOO_SHORT("too_short_email_address", R.string.api_response_too_short_email_address),
    EMAIL_TOO_LONG("too_long_email_address", R.string.api_response_too_long_email_address),
    REQUEST_INVALID("request_invalid", R.string.api_response_unexpected_error),
    EMAIL_INVALID("email_invalid_email_address", R.string.api_response_email_invalid_email_address),
    PASSWORD_TOO_SHORT("too_short_new_password", R.string.api_response_too_short_new_password),
    PASSWORD_TOO_LONG("too_long_new_password", R.string.api_response_too_long_new_password),
    PASSWORD_INVALID_CHARS("invalid_chars_new_password", R.string.api_response_invalid_chars_new_password),
    MEMBER_IDENTIFIER_INVALID("invalid_member_identifiers", R.string.api_response_unexpected_error),
    MEMBER_ID_INT_REQUIRED("member_id_must_be_int", R.string.api_response_unexpected_error),
    MEMBER_ID_STRING_REQUIRED("club_member_id_must_be_string", R.string.api_response_unexpected_error),
    EXTERNAL_ID_STRING_REQUIRED("external_id_must_be_string", R.string.api_response_unexpected_error),
    MEMBER_IDENTIFIER_NOT_SUPPORTED("member_identifier_not_supported", R.string.api_response_unexpected_error),
    TIMEZONE_INVALID("invalid_timezone", R.string.api_response_invalid_timezone),
    ORIGIN_INVALID("invalid_origin", R.string.api_response_unexpected_error),
    MEMBER_NOT_FOUND("member_not_found", R.string.api_response_member_not_found),
    MULTIPLE_MEMBERS_FOUND("multiple_members_found", R.string.api_response_multiple_members_found),
    MEMBER_HAS_USER("member_already_has_user", R.string.api_response_member_already_has_user),
    /**
     * This code and EMAIL_IN_USE below are separate entries; only EMAIL_IN_USE has its own
     * message, while the connect-allowed case shows the generic text.
     */
    EMAIL_IN_USE_CONNECT("email_in_use_connect_allowed", R.string.api_response_unexpected_error),
    EMAIL_IN_USE("email_in_use", R.string.api_response_email_in_use),
    /**
     * UNEXPECTED uses the same generic message that the other unmapped entries above reuse.
     */
    UNEXPECTED("unexpected_error", R.string.api_response_unexpected_error);

    companion object {

    }

}
