/*
 * Implements Dagger's MembersInjector for ProfessionalProfileEditorActivity, since Android creates
 * activities itself and dependencies must be set on the existing instance rather than passed in.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view;

import dagger.MembersInjector;

public final class ProfessionalProfileEditorActivity_MembersInjector implements MembersInjector<ProfessionalProfileEditorActivity> {
    @Override // dagger.MembersInjector
    public void injectMembers(ProfessionalProfileEditorActivity professionalProfileEditorActivity) {
        throw null;
    }
}
