/*
 * Dagger members injector for TrainingSettingsActivity. It casts the Object from the raw
 * MembersInjector interface to the activity, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.settings.training.view;

import dagger.MembersInjector;

public final class TrainingSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        TrainingSettingsActivity trainingSettingsActivity = (TrainingSettingsActivity) instance;
        throw null;
    }
}
