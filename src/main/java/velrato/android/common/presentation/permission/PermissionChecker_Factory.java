/*
 * Adapts PermissionChecker to Dagger's Factory interface, whose single get method is the provider
 * entry point.
 */
package velrato.android.common.presentation.permission;

import dagger.internal.Factory;

public final class PermissionChecker_Factory implements Factory<velrato.android.common.presentation.permission.PermissionChecker> {
  @Override
  public velrato.android.common.presentation.permission.PermissionChecker get() {
    throw null;
  }
}
