/*
 * Dagger Factory that returns a new StreamItemDetailBus on every get call; InstanceHolder declares
 * no members.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail;

import dagger.internal.Factory;

public final class StreamItemDetailBus_Factory implements Factory<StreamItemDetailBus> {
  @Override
  public StreamItemDetailBus get() {
    return new StreamItemDetailBus();
  }

  public static final class InstanceHolder {
  }
}
