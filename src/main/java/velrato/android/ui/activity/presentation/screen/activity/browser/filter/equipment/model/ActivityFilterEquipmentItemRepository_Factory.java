/*
 * Dagger Factory for ActivityFilterEquipmentItemRepository; its get method is what a component
 * calls to obtain one.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import dagger.internal.Factory;

public final class ActivityFilterEquipmentItemRepository_Factory implements Factory<ActivityFilterEquipmentItemRepository> {
  @Override
  public ActivityFilterEquipmentItemRepository get() {
    new ActivityFilterEquipmentItemRepository();
    throw null;
  }
}
