/*
 * Dagger MembersInjector that casts its argument to VideoOnDemandExploreWidget, so another type
 * fails with ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.view;

import dagger.MembersInjector;

public final class VideoOnDemandExploreWidget_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        VideoOnDemandExploreWidget instance = (VideoOnDemandExploreWidget) o;
        throw null;
    }
}
