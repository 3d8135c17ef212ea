/*
 * Adapts ProgressTrackerDetailInteractor to Dagger's MembersInjector interface, used to fill
 * injected fields of an instance.
 */
package velrato.android.common.presentation.progress.detail.model;

import dagger.MembersInjector;

public final class ProgressTrackerDetailInteractor_MembersInjector implements MembersInjector<ProgressTrackerDetailInteractor> {
  @Override public  void injectMembers(ProgressTrackerDetailInteractor target) {
    throw null;
  }
}
