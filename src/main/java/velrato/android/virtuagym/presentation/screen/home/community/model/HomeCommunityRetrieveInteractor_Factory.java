/*
 * Implements Dagger's Factory contract for HomeCommunityRetrieveInteractor through its single
 * get() method.
 */
package velrato.android.virtuagym.presentation.screen.home.community.model;

import dagger.internal.Factory;

public final class HomeCommunityRetrieveInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
