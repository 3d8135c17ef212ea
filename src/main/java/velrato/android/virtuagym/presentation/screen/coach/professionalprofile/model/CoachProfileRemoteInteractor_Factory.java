/*
 * Hooks CoachProfileRemoteInteractor into Dagger's graph by implementing Factory, whose get() is
 * the javax.inject.Provider method the graph calls.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model;

import dagger.internal.Factory;

public final class CoachProfileRemoteInteractor_Factory implements Factory<CoachProfileRemoteInteractor> {
    @Override // javax.inject.Provider
    public CoachProfileRemoteInteractor get() {
        throw null;
    }
}
