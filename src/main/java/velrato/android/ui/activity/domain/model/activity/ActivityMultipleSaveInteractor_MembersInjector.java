/*
 * Dagger MembersInjector for ActivityMultipleSaveInteractor, the interface used to fill the
 * injected fields of an existing instance.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;

public final class ActivityMultipleSaveInteractor_MembersInjector implements MembersInjector<ActivityMultipleSaveInteractor> {
  @Override
  public void injectMembers(ActivityMultipleSaveInteractor instance) {
    throw null;
  }
}
