/*
 * Dagger MembersInjector for ActivityFilterEquipmentItemRepository, the hook for setting injected
 * members on a repository that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import dagger.MembersInjector;

public final class ActivityFilterEquipmentItemRepository_MembersInjector implements MembersInjector<ActivityFilterEquipmentItemRepository> {
  @Override
  public void injectMembers(ActivityFilterEquipmentItemRepository instance) {
    throw null;
  }
}
