/*
 * Dagger members injector for InsertBodyMetrics; injectMembers changes nothing and accepts any
 * instance, null included, without throwing.
 */
package velrato.android.common.domain.db.bodymetric.operation;

import dagger.MembersInjector;

public final class InsertBodyMetrics_MembersInjector implements MembersInjector<InsertBodyMetrics> {

  @Override
  public void injectMembers(InsertBodyMetrics instance) {
    // InsertBodyMetrics has no injected members.
  }
}
