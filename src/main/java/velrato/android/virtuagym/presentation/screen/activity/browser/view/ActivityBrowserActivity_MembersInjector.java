/*
 * Dagger members injector for ActivityBrowserActivity; injectMembers casts the untyped instance
 * before anything else, so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.activity.browser.view;

import dagger.MembersInjector;

public final class ActivityBrowserActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ActivityBrowserActivity activity = (ActivityBrowserActivity) instance;
        throw null;
    }
}
