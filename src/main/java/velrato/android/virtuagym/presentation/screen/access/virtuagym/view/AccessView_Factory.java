/*
 * Dagger Factory implementation for AccessView, exposed only through the untyped get method.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.view;

import dagger.internal.Factory;

public final class AccessView_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
