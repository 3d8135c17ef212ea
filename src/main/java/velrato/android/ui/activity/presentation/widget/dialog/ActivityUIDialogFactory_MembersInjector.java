/*
 * A Dagger MembersInjector that casts its argument to ActivityUIDialogFactory and then throws
 * without injecting anything.
 */
package velrato.android.ui.activity.presentation.widget.dialog;

import dagger.MembersInjector;

public final class ActivityUIDialogFactory_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        ActivityUIDialogFactory activityUIDialogFactory = (ActivityUIDialogFactory) o;
        throw null;
    }
}
