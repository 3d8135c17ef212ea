/*
 * Dagger Factory that makes a new FirebaseRemoteConfigInteractor with its no-argument constructor
 * on each get call, sharing no instance.
 */
package velrato.android.common.data.remoteconfig;

import dagger.internal.Factory;

public final class FirebaseRemoteConfigInteractor_Factory
    implements Factory<FirebaseRemoteConfigInteractor> {
  @Override
  public FirebaseRemoteConfigInteractor get() {
    return new FirebaseRemoteConfigInteractor();
  }

  public static final class InstanceHolder {
  }
}
