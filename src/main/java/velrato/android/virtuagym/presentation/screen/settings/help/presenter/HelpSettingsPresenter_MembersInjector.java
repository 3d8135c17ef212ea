/*
 * MembersInjector for HelpSettingsPresenter. It gives Dagger an injectMembers hook that acts on a
 * presenter instance that is already constructed.
 */
package velrato.android.virtuagym.presentation.screen.settings.help.presenter;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpSettingsPresenter_MembersInjector implements MembersInjector<HelpSettingsPresenter> {
  @Override
  public void injectMembers(HelpSettingsPresenter instance) {
    throw null;
  }
}
