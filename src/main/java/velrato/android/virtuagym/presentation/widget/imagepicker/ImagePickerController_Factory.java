/*
 * Implements Dagger's Factory; get() returns nothing, since throw null raises NullPointerException
 * each time.
 */
package velrato.android.virtuagym.presentation.widget.imagepicker;

import dagger.internal.Factory;

public final class ImagePickerController_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
