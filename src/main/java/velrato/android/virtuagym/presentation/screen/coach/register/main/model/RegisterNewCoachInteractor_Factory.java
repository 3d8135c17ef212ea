/*
 * Hooks RegisterNewCoachInteractor into Dagger's graph by implementing Factory, whose get() is the
 * Provider method called when one is needed.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.model;

import dagger.internal.Factory;

public final class RegisterNewCoachInteractor_Factory implements Factory<RegisterNewCoachInteractor> {
    @Override // javax.inject.Provider
    public RegisterNewCoachInteractor get() {
        throw null;
    }
}
