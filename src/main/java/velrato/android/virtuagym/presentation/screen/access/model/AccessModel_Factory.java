/*
 * Dagger Factory implementation for AccessModel, exposed through the untyped get method.
 */
package velrato.android.virtuagym.presentation.screen.access.model;

import dagger.internal.Factory;

public final class AccessModel_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
