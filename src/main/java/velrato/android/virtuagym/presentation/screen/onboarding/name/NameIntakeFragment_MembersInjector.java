/*
 * Dagger members injector for NameIntakeFragment; injectMembers takes an untyped instance and
 * first casts it to NameIntakeFragment.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.name;

import dagger.MembersInjector;

public final class NameIntakeFragment_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NameIntakeFragment fragment = (NameIntakeFragment) instance;
        throw null;
    }
}
