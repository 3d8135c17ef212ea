/*
 * Dagger members injector for SyncPermissionInteractor. It throws NullPointerException on a null
 * instance, fails the cast on a wrong type, and sets no fields.
 */
package velrato.android.common.domain.sync.permissions;

import dagger.MembersInjector;

public final class SyncPermissionInteractor_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    SyncPermissionInteractor interactor = (SyncPermissionInteractor) instance;
    if (interactor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
