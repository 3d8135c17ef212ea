/*
 * Lists the three member permissions this model can express.
 */
package velrato.android.common.domain.model.memberpermission

enum class MemberPermissionsOption {
    CREATE_MEMBER, EDIT_MEMBER, ADD_OR_SUBTRACT_CREDITS
}
