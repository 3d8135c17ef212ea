/*
 * Dagger Factory for ActivityDetailEquipmentAdapter; its get method is what a component calls to
 * obtain an adapter.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.internal.Factory;

public final class ActivityDetailEquipmentAdapter_Factory implements Factory<ActivityDetailEquipmentAdapter> {
  @Override
  public ActivityDetailEquipmentAdapter get() {
    new ActivityDetailEquipmentAdapter();
    throw null;
  }
}
