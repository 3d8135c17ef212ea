/*
 * Dagger factory for DeeplinkHandler; get reads the static deeplinkPaths field, which initializes
 * that class first.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.internal.Factory;

public final class DeeplinkHandler_Factory implements Factory {
    @Override
    public Object get() {
        Object deeplinkPaths = DeeplinkHandler.deeplinkPaths;
        throw null;
    }
}
