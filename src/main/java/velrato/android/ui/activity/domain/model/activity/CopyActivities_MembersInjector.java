/*
 * Dagger MembersInjector for CopyActivities, the interface for filling an existing instance's
 * injected fields.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;

public final class CopyActivities_MembersInjector implements MembersInjector<CopyActivities> {
  @Override
  public void injectMembers(CopyActivities instance) {
    throw null;
  }
}
