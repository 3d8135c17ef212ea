package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;

/**
 * List item shown in the activity browser: one activity definition, identified by activityId.
 */
public class ActivityBrowserItem extends ActivityListItem {
    public long activityId;

    /**
     * Browser rows start unchecked, carry no activity or type, and animate.
     */
    public ActivityBrowserItem(long activityId, String title, int thumbnailFallbackResId, String thumbnailImageId, String subtitle, boolean isPro, String equipment) {
        super(activityId, thumbnailImageId, thumbnailFallbackResId, title, subtitle, equipment, isPro, false, null, null, true);
        this.activityId = activityId;
    }

    /**
     * Two items are equal whenever their activityId matches, even if the name, subtitle or
     * selection differ.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (otherObject instanceof ActivityBrowserItem) {
            return ((ActivityBrowserItem) otherObject).activityId == activityId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(activityId);
    }
}
