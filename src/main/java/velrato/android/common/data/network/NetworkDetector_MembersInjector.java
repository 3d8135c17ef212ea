/*
 * Dagger MembersInjector for NetworkDetector; injectMembers throws a NullPointerException and sets
 * nothing.
 */
package velrato.android.common.data.network;

import dagger.MembersInjector;

public final class NetworkDetector_MembersInjector implements MembersInjector<NetworkDetector> {
  @Override
  public void injectMembers(NetworkDetector instance) {
    throw null;
  }
}
