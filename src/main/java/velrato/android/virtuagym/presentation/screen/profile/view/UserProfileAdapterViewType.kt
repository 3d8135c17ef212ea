package velrato.android.virtuagym.presentation.screen.profile.view

/**
 * View-type keys under which UserProfileAdapter registers its header and stats delegates.
 */
object UserProfileAdapterViewType {

    const val HEADER = 0
    const val STATS = 1
}
