/*
 * Implements Dagger's Factory contract for DeviceRegistrationRequester, so the dependency graph
 * obtains instances through get().
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester;

import dagger.internal.Factory;

public final class DeviceRegistrationRequester_Factory implements Factory<DeviceRegistrationRequester> {
  @Override
  public DeviceRegistrationRequester get() {
    throw null;
  }
}
