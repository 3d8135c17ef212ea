package velrato.android.ui.activity.presentation.widget.activity.metadata;

/**
 * The activity metadata widget.
 * Only its checked-in members injector names it (a cast); nothing in the sources creates
 * it or calls a member, so it has none.
 */
public class ActivityMetadataView {
}
