/*
 * Implements Dagger's Factory for the settings presenter; get() builds a presenter through its
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import dagger.internal.Factory;

public final class NeoHealthGoSettingsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new NeoHealthGoSettingsPresenter();
        throw null;
    }
}
