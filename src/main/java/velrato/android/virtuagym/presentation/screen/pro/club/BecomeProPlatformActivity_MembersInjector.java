/*
 * Dagger members injector for BecomeProPlatformActivity; injectMembers casts its Object argument,
 * so another type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.pro.club;

import dagger.MembersInjector;

public final class BecomeProPlatformActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        BecomeProPlatformActivity activity = (BecomeProPlatformActivity) instance;
        throw null;
    }
}
