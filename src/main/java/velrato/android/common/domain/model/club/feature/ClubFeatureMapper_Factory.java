/*
 * Dagger factory whose get call builds a new ClubFeatureMapper each time it is asked.
 */
package velrato.android.common.domain.model.club.feature;

import dagger.internal.Factory;

public final class ClubFeatureMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new ClubFeatureMapper();
  }

  public static final class InstanceHolder {
  }
}
