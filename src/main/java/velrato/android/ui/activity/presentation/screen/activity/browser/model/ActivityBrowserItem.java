package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;

/**
 * List item shown in the activity browser, with a subtitle that is held separately from the base
 * list item.
 */
public class ActivityBrowserItem extends ActivityListItem {
    public long activityId;
    public final String subtitle;

    /**
     * The iconValue argument is stored as the subtitle, and null goes to the base class in its
     * place.
     */
    public ActivityBrowserItem(long activityId, String name, int activityColorColorPrimary, String iconFont, String iconValue, String imageThumbUrl, boolean subscribed) {
        // The base item gets no icon value, no extra strings, and the false flags for the two
        // other booleans.
        super(activityId, name, activityColorColorPrimary, iconFont, null, imageThumbUrl, subscribed, false, null, null, false);
        this.activityId = activityId;
        this.subtitle = iconValue;
    }

    /**
     * Two items are equal whenever their activityId matches, even if the name, subtitle or
     * subscription differ.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (otherObject instanceof ActivityBrowserItem) {
            return ((ActivityBrowserItem) otherObject).activityId == activityId;
        }
        return false;
    }

    /**
     * Returns the value passed as iconValue to the constructor.
     */
    @Override
    public String getSubtitle() {
        return subtitle;
    }
}
