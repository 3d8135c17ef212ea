/*
 * Adapts BodyMetricDefinitionRepository to Dagger's MembersInjector interface, the hook Dagger
 * uses to fill a built instance's injected fields.
 */
package velrato.android.common.presentation.progress.detail.model;

import dagger.MembersInjector;

public final class BodyMetricDefinitionRepository_MembersInjector implements MembersInjector<velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository> {
  @Override
  public  void injectMembers(velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository target) {
    throw null;
  }
}
