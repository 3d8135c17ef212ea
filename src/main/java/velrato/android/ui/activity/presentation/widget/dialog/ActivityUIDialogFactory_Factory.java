/*
 * A Dagger Factory whose get throws through "throw null" instead of returning an instance.
 */
package velrato.android.ui.activity.presentation.widget.dialog;

import dagger.internal.Factory;

public final class ActivityUIDialogFactory_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
