/*
 * Empty class with an @Inject no-argument constructor, so Dagger can create it without a module.
 */
package velrato.android.ui.activity.presentation.widget.dialog;

import javax.inject.Inject;

public class ActivityUIDialogFactory {

    @Inject
    public ActivityUIDialogFactory() {
    }

}
