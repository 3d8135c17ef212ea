package velrato.android.ui.activity.presentation.widget.activity.strength;

/**
 * The presenter of the strength data widget.
 * Only its checked-in members injector names it (a cast); nothing in the sources creates
 * it or calls a member, so it has none.
 */
public class ActivityStrengthDataPresenter {
}
