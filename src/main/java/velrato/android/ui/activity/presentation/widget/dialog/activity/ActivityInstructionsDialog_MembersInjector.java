/*
 * A Dagger MembersInjector that casts its argument to ActivityInstructionsDialog and then throws;
 * a wrong type fails at the cast.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import dagger.MembersInjector;

public final class ActivityInstructionsDialog_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        ActivityInstructionsDialog activityInstructionsDialog = (ActivityInstructionsDialog) o;
        throw null;
    }
}
