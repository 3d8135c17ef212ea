/*
 * Implements Dagger's MembersInjector contract for DeviceRegistrationRequester, the hook Dagger
 * calls to fill the injected members of an instance that already exists.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester;

import dagger.MembersInjector;

public final class DeviceRegistrationRequester_MembersInjector implements MembersInjector<DeviceRegistrationRequester> {
  @Override
  public void injectMembers(DeviceRegistrationRequester deviceRegistrationRequester) {
    throw null;
  }
}
