/*
 * Dagger members injector for HomeMeHeaderView; injectMembers first casts the untyped instance it
 * receives to HomeMeHeaderView.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.view;

import dagger.MembersInjector;

public final class HomeMeHeaderView_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HomeMeHeaderView view = (HomeMeHeaderView) instance;
        throw null;
    }
}
