/*
 * Dagger members injector for FitnessBaseActivity; injectMembers first casts the untyped instance,
 * so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.base;

import dagger.MembersInjector;

public final class FitnessBaseActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        FitnessBaseActivity activity = (FitnessBaseActivity) instance;
        throw null;
    }
}
