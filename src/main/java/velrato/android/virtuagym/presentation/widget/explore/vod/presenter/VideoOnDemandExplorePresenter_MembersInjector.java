/*
 * Dagger MembersInjector that casts its argument to VideoOnDemandExplorePresenter, so another type
 * fails with ClassCastException, then throws NullPointerException and sets no members.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.presenter;

import dagger.MembersInjector;

public final class VideoOnDemandExplorePresenter_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        VideoOnDemandExplorePresenter instance = (VideoOnDemandExplorePresenter) o;
        throw null;
    }
}
