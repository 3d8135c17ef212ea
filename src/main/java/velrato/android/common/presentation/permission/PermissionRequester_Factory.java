/*
 * Adapts PermissionRequester to Dagger's Factory interface; its get method calls the public
 * no-argument PermissionRequester constructor.
 */
package velrato.android.common.presentation.permission;

import dagger.internal.Factory;

public final class PermissionRequester_Factory implements Factory<velrato.android.common.presentation.permission.PermissionRequester> {
  @Override
  public velrato.android.common.presentation.permission.PermissionRequester get() {
    new velrato.android.common.presentation.permission.PermissionRequester();
    throw null;
  }
}
