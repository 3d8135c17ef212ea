/*
 * Registers ProfessionalProfileEditorPresenter with Dagger through the Factory interface, where
 * get() is the Provider method the graph calls whenever this presenter is requested.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter;

import dagger.internal.Factory;

public final class ProfessionalProfileEditorPresenter_Factory implements Factory<ProfessionalProfileEditorPresenter> {
    @Override // javax.inject.Provider
    public ProfessionalProfileEditorPresenter get() {
        new ProfessionalProfileEditorPresenter();
        throw null;
    }
}
