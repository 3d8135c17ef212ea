/*
 * Dagger Factory for the NeoHealth Onyx measure model binding of NeoHealthMeasureModule, reached
 * through get().
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Factory;

public final class NeoHealthMeasureModule_ProvidesNeoHealthOnyxMeasureModelFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
