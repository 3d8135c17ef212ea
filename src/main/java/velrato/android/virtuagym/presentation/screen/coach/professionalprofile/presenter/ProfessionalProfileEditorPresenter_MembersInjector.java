/*
 * Implements Dagger's MembersInjector for ProfessionalProfileEditorPresenter, so injectMembers is
 * handed an already built presenter whose injectable members are set separately from construction.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter;

import dagger.MembersInjector;

public final class ProfessionalProfileEditorPresenter_MembersInjector implements MembersInjector<ProfessionalProfileEditorPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(ProfessionalProfileEditorPresenter professionalProfileEditorPresenter) {
        throw null;
    }
}
