/*
 * Adapts PermissionRequester to Dagger's MembersInjector interface, the hook Dagger uses to fill a
 * built instance's injected fields.
 */
package velrato.android.common.presentation.permission;

import dagger.MembersInjector;

public final class PermissionRequester_MembersInjector implements MembersInjector<velrato.android.common.presentation.permission.PermissionRequester> {
  @Override
  public  void injectMembers(velrato.android.common.presentation.permission.PermissionRequester target) {
    throw null;
  }
}
