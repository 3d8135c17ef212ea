package velrato.android.virtuagym.presentation.screen.profile.view.header.view;

/**
 * The header of the home "me" profile page.
 * Only its checked-in members injector names it (a cast); nothing in the sources creates
 * it or calls a member, so it has none.
 */
public class HomeMeHeaderView {
}
