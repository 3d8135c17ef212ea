/*
 * Dagger MembersInjector that casts the argument to ImagePickerController, so another type fails
 * with ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.imagepicker;

import dagger.MembersInjector;

public final class ImagePickerController_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        ImagePickerController instance = (ImagePickerController) o;
        throw null;
    }
}
