/*
 * Pairs each named screen transition with an enter and an exit animation resource, read through
 * the public fields or the matching getters.
 */
package velrato.android.common.presentation.navigation;

import velrato.android.features.common.R;

public enum ActivityTransition {

    /**
     * The same two pairs are passed to the custom tab builder in ExternalActionHandler for start
     * and exit.
     */
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_right),
    PUSH_OUT_FROM_RIGHT(R.anim.push_in_from_background_right, R.anim.push_out_to_right);

    public final int mEnterAnim;
    public final int mExitAnim;

    ActivityTransition(int enterAnim, int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return mEnterAnim;
    }

    public int getExitAnim() {
        return mExitAnim;
    }

}
