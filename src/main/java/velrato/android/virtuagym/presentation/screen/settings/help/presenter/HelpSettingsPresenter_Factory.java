/*
 * Dagger Factory for HelpSettingsPresenter. The get() method is the Provider method Dagger calls
 * when this presenter must be supplied.
 */
package velrato.android.virtuagym.presentation.screen.settings.help.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpSettingsPresenter_Factory implements Factory<HelpSettingsPresenter> {
  @Override
  public HelpSettingsPresenter get() {
    new HelpSettingsPresenter();
    throw null;
  }
}
