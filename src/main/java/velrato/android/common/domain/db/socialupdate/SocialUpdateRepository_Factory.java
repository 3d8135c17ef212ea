/*
 * Implements Dagger's Factory contract for SocialUpdateRepository, the get callback Dagger uses
 * for that type.
 */
package velrato.android.common.domain.db.socialupdate;

import dagger.internal.Factory;

public final class SocialUpdateRepository_Factory implements Factory<SocialUpdateRepository> {
  @Override
  public SocialUpdateRepository get() {
    throw null;
  }
}
