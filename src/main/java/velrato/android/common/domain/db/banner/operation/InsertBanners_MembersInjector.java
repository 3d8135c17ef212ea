package velrato.android.common.domain.db.banner.operation;

import dagger.MembersInjector;

/**
 * Member injector for InsertBanners; it throws on every call.
 */
public final class InsertBanners_MembersInjector implements MembersInjector<InsertBanners> {

  @Override
  public void injectMembers(InsertBanners instance) {
    // No provider is held, so injection always fails.
    throw new NullPointerException();
  }
}
