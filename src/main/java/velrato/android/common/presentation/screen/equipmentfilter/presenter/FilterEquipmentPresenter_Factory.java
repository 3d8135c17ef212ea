/*
 * Dagger Factory for FilterEquipmentPresenter: get() builds one with the no-argument constructor,
 * drops it, then throws NullPointerException through throw null.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter;

import dagger.internal.Factory;

public final class FilterEquipmentPresenter_Factory implements Factory<FilterEquipmentPresenter> {
  @Override
  public FilterEquipmentPresenter get() {
    new FilterEquipmentPresenter();
    throw null;
  }
}
