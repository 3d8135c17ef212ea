/*
 * Dagger members injector for ActivityDetailActivity; injectMembers casts the untyped instance
 * first, so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view;

import dagger.MembersInjector;

public final class ActivityDetailActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ActivityDetailActivity activity = (ActivityDetailActivity) instance;
        throw null;
    }
}
