/*
 * Dagger Factory for ClubRepository, with only the implicit default constructor and no fields.
 */
package velrato.android.common.domain.db.club;

import dagger.internal.Factory;

public final class ClubRepository_Factory implements Factory<ClubRepository> {
  @Override
  public ClubRepository get() {
    throw null;
  }
}
