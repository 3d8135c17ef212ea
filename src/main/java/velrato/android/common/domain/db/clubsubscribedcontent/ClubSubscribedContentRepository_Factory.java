/*
 * Dagger Factory for ClubSubscribedContentRepository, relying on the implicit default constructor
 * and declaring no fields or providers.
 */
package velrato.android.common.domain.db.clubsubscribedcontent;

import dagger.internal.Factory;

public final class ClubSubscribedContentRepository_Factory
    implements Factory<ClubSubscribedContentRepository> {
  @Override
  public ClubSubscribedContentRepository get() {
    throw null;
  }
}
