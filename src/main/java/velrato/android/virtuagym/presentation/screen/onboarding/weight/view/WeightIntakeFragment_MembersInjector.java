/*
 * Dagger members injector for WeightIntakeFragment; injectMembers first casts the untyped instance
 * it receives to WeightIntakeFragment.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.weight.view;

import dagger.MembersInjector;

public final class WeightIntakeFragment_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        WeightIntakeFragment fragment = (WeightIntakeFragment) instance;
        throw null;
    }
}
