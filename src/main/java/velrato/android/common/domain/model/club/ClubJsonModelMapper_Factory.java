/*
 * Dagger factory for ClubJsonModelMapper, returning a new instance from the empty constructor on
 * each get call.
 */
package velrato.android.common.domain.model.club;

import dagger.internal.Factory;

public final class ClubJsonModelMapper_Factory implements Factory<ClubJsonModelMapper> {
  @Override
  public ClubJsonModelMapper get() {
    return new ClubJsonModelMapper();
  }

  public static final class InstanceHolder {
  }
}
