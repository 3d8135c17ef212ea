/*
 * Dagger MembersInjector for HabitCompletedDialog; injectMembers casts its Object argument, so a
 * non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.dialog;

import dagger.MembersInjector;

public final class HabitCompletedDialog_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitCompletedDialog dialog = (HabitCompletedDialog) instance;
        throw null;
    }
}
