/*
 * Supplies RegisterNewCoachBus to Dagger, and each get() call builds a fresh bus with its
 * no-argument constructor, so instances are shared only if a scope caches them.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.model;

import dagger.internal.Factory;

public final class RegisterNewCoachBus_Factory implements Factory<RegisterNewCoachBus> {
    @Override // javax.inject.Provider
    public RegisterNewCoachBus get() {
        return new RegisterNewCoachBus();
    }

    public static final class InstanceHolder {
    }
}
