/*
 * Dagger factory for CoachProfileHeaderCardPresenter; get constructs one instance, drops it, then
 * throws rather than returning it.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.profileheader.presenter;

import dagger.internal.Factory;

public final class CoachProfileHeaderCardPresenter_Factory implements Factory<CoachProfileHeaderCardPresenter> {
    @Override
    public CoachProfileHeaderCardPresenter get() {
        new CoachProfileHeaderCardPresenter();
        throw null;
    }
}
