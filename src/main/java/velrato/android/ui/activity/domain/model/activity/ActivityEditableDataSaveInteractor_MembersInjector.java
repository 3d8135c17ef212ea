/*
 * Dagger MembersInjector for ActivityEditableDataSaveInteractor, the interface used to fill the
 * injected fields of an existing instance.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;

public final class ActivityEditableDataSaveInteractor_MembersInjector implements MembersInjector<ActivityEditableDataSaveInteractor> {
  @Override
  public void injectMembers(ActivityEditableDataSaveInteractor instance) {
    throw null;
  }
}
