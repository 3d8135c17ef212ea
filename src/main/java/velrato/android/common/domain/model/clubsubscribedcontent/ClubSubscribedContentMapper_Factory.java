/*
 * Implements Dagger's Factory interface through a single get method for this package.
 */
package velrato.android.common.domain.model.clubsubscribedcontent;

import dagger.internal.Factory;

public final class ClubSubscribedContentMapper_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
