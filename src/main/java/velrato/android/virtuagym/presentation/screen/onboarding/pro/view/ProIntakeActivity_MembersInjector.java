/*
 * Dagger members injector for ProIntakeActivity; injectMembers casts its Object argument, so
 * another type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.view;

import dagger.MembersInjector;

public final class ProIntakeActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ProIntakeActivity activity = (ProIntakeActivity) instance;
        throw null;
    }
}
