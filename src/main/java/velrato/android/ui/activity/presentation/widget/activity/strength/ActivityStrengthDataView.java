package velrato.android.ui.activity.presentation.widget.activity.strength;

/**
 * The strength data widget of an activity.
 * Only its checked-in members injector names it (a cast); nothing in the sources creates
 * it or calls a member, so it has none.
 */
public class ActivityStrengthDataView {
}
