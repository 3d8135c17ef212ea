/*
 * Names the two kinds of social search: members and groups.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.model

enum class SocialSearchType {
    MEMBER,
    GROUP,
}
