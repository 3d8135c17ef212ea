/*
 * Dagger Factory binding declaration for ClubMapper, implementing get.
 */
package velrato.android.common.domain.model.club;

import dagger.internal.Factory;

public final class ClubMapper_Factory implements Factory<ClubMapper> {
  @Override
  public ClubMapper get() {
    throw null;
  }
}
