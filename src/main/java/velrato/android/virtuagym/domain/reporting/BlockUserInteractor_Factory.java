/*
 * Dagger Provider that builds BlockUserInteractor through its no-argument constructor.
 */
package velrato.android.virtuagym.domain.reporting;

import dagger.internal.Factory;

public final class BlockUserInteractor_Factory implements Factory<BlockUserInteractor> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public BlockUserInteractor get() {
        return new BlockUserInteractor();
    }
}
