/*
 * Dagger Factory for ClubDataMapper, built with no providers and holding no fields of its own.
 */
package velrato.android.common.domain.db.club;

import dagger.internal.Factory;

public final class ClubDataMapper_Factory implements Factory<ClubDataMapper> {

  public ClubDataMapper_Factory() { }

  @Override
  public ClubDataMapper get() {
    throw null;
  }
}
