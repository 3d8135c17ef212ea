package velrato.android.virtuagym.presentation.screen.profile.model;

/**
 * Follows or unfollows the user whose profile is shown.
 * Only its checked-in members injector names it (a cast); nothing in the sources creates
 * it or calls a member, so it has none.
 */
public class UserProfileFollowInteractor {
}
