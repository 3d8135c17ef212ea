/*
 * Dagger MembersInjector for ActivityDetailEquipmentAdapter, used to set injected members on an
 * adapter that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.MembersInjector;

public final class ActivityDetailEquipmentAdapter_MembersInjector implements MembersInjector<ActivityDetailEquipmentAdapter> {
  @Override
  public void injectMembers(ActivityDetailEquipmentAdapter instance) {
    throw null;
  }
}
