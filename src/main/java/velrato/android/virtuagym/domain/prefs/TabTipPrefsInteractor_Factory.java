/*
 * Dagger Provider that builds TabTipPrefsInteractor through its no-argument constructor.
 */
package velrato.android.virtuagym.domain.prefs;

import dagger.internal.Factory;

public final class TabTipPrefsInteractor_Factory implements Factory<TabTipPrefsInteractor> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public TabTipPrefsInteractor get() {
        return new TabTipPrefsInteractor();
    }
}
