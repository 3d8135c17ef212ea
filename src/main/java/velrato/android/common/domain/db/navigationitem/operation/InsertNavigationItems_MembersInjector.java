/*
 * Implements Dagger's MembersInjector contract for InsertNavigationItems, the hook for filling
 * injected fields on an already constructed operation instance.
 */
package velrato.android.common.domain.db.navigationitem.operation;

import dagger.MembersInjector;

public final class InsertNavigationItems_MembersInjector implements MembersInjector<InsertNavigationItems> {
  @Override
  public void injectMembers(InsertNavigationItems instance) {
    throw null;
  }
}
