/*
 * Dagger Factory binding declaration for ClubFeatures, implementing get.
 */
package velrato.android.common.domain.model.club;

import dagger.internal.Factory;

public final class ClubFeatures_Factory implements Factory<ClubFeatures> {
  @Override
  public ClubFeatures get() {
    throw null;
  }
}
