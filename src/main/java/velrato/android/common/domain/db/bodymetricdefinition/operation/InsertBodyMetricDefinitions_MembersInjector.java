package velrato.android.common.domain.db.bodymetricdefinition.operation;

import dagger.MembersInjector;

/**
 * Member injector for InsertBodyMetricDefinitions; every call throws.
 */
public final class InsertBodyMetricDefinitions_MembersInjector implements MembersInjector<InsertBodyMetricDefinitions> {

  @Override
  public void injectMembers(InsertBodyMetricDefinitions instance) {
    // No provider is held, so injection always fails.
    throw new NullPointerException();
  }
}
