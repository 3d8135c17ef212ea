/*
 * Adapts TimeFrameFactory to Dagger's MembersInjector interface, the hook Dagger uses to fill a
 * built instance's injected fields.
 */
package velrato.android.common.presentation.progress.detail.model.graph;

import dagger.MembersInjector;

public final class TimeFrameFactory_MembersInjector implements MembersInjector<velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory> {
  @Override
  public  void injectMembers(velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory target) {
    throw null;
  }
}
