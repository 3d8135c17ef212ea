/*
 * Dagger Factory for NetworkDetector whose get throws a NullPointerException.
 */
package velrato.android.common.data.network;

import dagger.internal.Factory;

public final class NetworkDetector_Factory implements Factory<NetworkDetector> {
  @Override
  public NetworkDetector get() {
    throw null;
  }
}
