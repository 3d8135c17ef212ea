/*
 * Adapts BodyMetricValueUnitFormatter to Dagger's MembersInjector interface, the hook Dagger uses
 * to fill a built instance's injected fields.
 */
package velrato.android.common.presentation.progress.detail.model;

import dagger.MembersInjector;

public final class BodyMetricValueUnitFormatter_MembersInjector implements MembersInjector<velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter> {
  @Override
  public  void injectMembers(velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter target) {
    throw null;
  }
}
