/*
 * Adapts ChartYAxisDurationFormatter to Dagger's MembersInjector interface, used to fill injected
 * fields of an instance.
 */
package velrato.android.common.presentation.progress.detail.model.graph;

import dagger.MembersInjector;

public final class ChartYAxisDurationFormatter_MembersInjector implements MembersInjector<ChartYAxisDurationFormatter> {
  @Override public  void injectMembers(ChartYAxisDurationFormatter target) {
    throw null;
  }
}
