/*
 * Dagger MembersInjector that casts its argument to VideoOnDemandExploreInteractor, so another
 * type fails with ClassCastException, then throws NullPointerException without injecting anything.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.model;

import dagger.MembersInjector;

public final class VideoOnDemandExploreInteractor_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        VideoOnDemandExploreInteractor instance = (VideoOnDemandExploreInteractor) o;
        throw null;
    }
}
