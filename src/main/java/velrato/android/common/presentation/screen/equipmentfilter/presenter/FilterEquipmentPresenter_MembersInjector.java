/*
 * Dagger MembersInjector for FilterEquipmentPresenter: injectMembers sets no fields and throws
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter;

import dagger.MembersInjector;

public final class FilterEquipmentPresenter_MembersInjector implements MembersInjector<FilterEquipmentPresenter> {
  @Override
  public void injectMembers(FilterEquipmentPresenter instance) {
    throw null;
  }
}
