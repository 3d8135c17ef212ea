/*
 * Dagger factory for SettingsPresenter. get() builds the presenter with its no-argument
 * constructor and, as a raw Factory, is declared to return Object.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new SettingsPresenter();
        throw null;
    }
}
