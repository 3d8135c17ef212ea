/*
 * Dagger Factory whose get() creates a RunBeforeEachApiRequest through its no-argument
 * constructor.
 */
package velrato.android.common.data.api;

import dagger.internal.Factory;

public final class RunBeforeEachApiRequest_Factory implements Factory {
    @Override
    public Object get() {
        new RunBeforeEachApiRequest();
        throw null;
    }
}
