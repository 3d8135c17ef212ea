/*
 * Adapts ExternalActionHandler to Dagger's MembersInjector interface, the hook Dagger uses to fill
 * a built instance's injected fields.
 */
package velrato.android.common.presentation.navigation;

import dagger.MembersInjector;

public final class ExternalActionHandler_MembersInjector implements MembersInjector<velrato.android.common.presentation.navigation.ExternalActionHandler> {
  @Override
  public  void injectMembers(velrato.android.common.presentation.navigation.ExternalActionHandler target) {
    throw null;
  }
}
