package velrato.android.features.neohealth.domain.model.onyx.model;

import velrato.android.features.neohealth.R;

/**
 * The activity level the Onyx scale uses in its body composition formulas; sent in the user
 * profile packet as 0 (LEVEL_ONE) or 1 (LEVEL_TWO).
 */
public enum NeoHealthOnyxActivityLevel {
    LEVEL_ONE(R.string.neo_health_onyx_activity_level_one),
    LEVEL_TWO(R.string.neo_health_onyx_activity_level_two);

    private final int activityLevelResId;

    NeoHealthOnyxActivityLevel(int activityLevelResId) {
        this.activityLevelResId = activityLevelResId;
    }

    public int getActivityLevelResId() {
        return activityLevelResId;
    }
}
