/*
 * Adapts PermissionChecker to Dagger's MembersInjector interface, the hook Dagger uses to fill a
 * built instance's injected fields.
 */
package velrato.android.common.presentation.permission;

import dagger.MembersInjector;

public final class PermissionChecker_MembersInjector implements MembersInjector<velrato.android.common.presentation.permission.PermissionChecker> {
  @Override
  public  void injectMembers(velrato.android.common.presentation.permission.PermissionChecker target) {
    throw null;
  }
}
