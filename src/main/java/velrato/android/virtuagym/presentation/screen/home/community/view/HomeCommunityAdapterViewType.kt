/*
 * Holds the view-type keys that HomeCommunityAdapter uses to register its groups and compose
 * delegates alongside the stream delegates.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

object HomeCommunityAdapterViewType {
    const val GROUPS = 0
    const val COMPOSE = 1
}
