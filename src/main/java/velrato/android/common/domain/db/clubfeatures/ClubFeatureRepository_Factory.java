/*
 * Dagger Factory for ClubFeatureRepository, relying on the implicit default constructor and
 * holding no fields.
 */
package velrato.android.common.domain.db.clubfeatures;

import dagger.internal.Factory;

public final class ClubFeatureRepository_Factory implements Factory<ClubFeatureRepository> {
  @Override
  public ClubFeatureRepository get() {
    throw null;
  }
}
