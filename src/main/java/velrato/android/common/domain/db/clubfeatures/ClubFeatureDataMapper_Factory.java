/*
 * Dagger Factory whose get builds a new ClubFeatureDataMapper with the no-argument constructor on
 * every call, so callers never share one instance.
 */
package velrato.android.common.domain.db.clubfeatures;

import dagger.internal.Factory;

public final class ClubFeatureDataMapper_Factory implements Factory<ClubFeatureDataMapper> {
  @Override
  public ClubFeatureDataMapper get() {
    return new ClubFeatureDataMapper();
  }

  public static final class InstanceHolder {
  }
}
