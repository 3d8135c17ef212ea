/*
 * Dagger MembersInjector for HabitIntroductionDialog; the raw interface hands injectMembers an
 * Object, which is cast, so other non-null types throw ClassCastException.
 */
package velrato.android.features.habits.presentation.dialog;

import dagger.MembersInjector;

public final class HabitIntroductionDialog_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitIntroductionDialog dialog = (HabitIntroductionDialog) instance;
        throw null;
    }
}
