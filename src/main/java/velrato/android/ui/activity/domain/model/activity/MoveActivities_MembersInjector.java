/*
 * Dagger MembersInjector for MoveActivities, the interface for filling an existing instance's
 * injected fields.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.MembersInjector;

public final class MoveActivities_MembersInjector implements MembersInjector<MoveActivities> {
  @Override
  public void injectMembers(MoveActivities instance) {
    throw null;
  }
}
