/*
 * Lists the two avatar variants, male and female.
 */
package velrato.android.common.domain.model.avatartype

enum class AvatarType {
    MALE,
    FEMALE
}
