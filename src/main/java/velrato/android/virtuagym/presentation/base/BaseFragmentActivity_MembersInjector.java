/*
 * Dagger members injector for BaseFragmentActivity; injectMembers first casts the untyped
 * instance, so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.base;

import dagger.MembersInjector;

public final class BaseFragmentActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        BaseFragmentActivity activity = (BaseFragmentActivity) instance;
        throw null;
    }
}
