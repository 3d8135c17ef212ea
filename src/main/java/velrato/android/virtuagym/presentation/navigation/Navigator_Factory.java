/*
 * Dagger Factory implementation for Navigator, exposed through the untyped get method.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.internal.Factory;

public final class Navigator_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
