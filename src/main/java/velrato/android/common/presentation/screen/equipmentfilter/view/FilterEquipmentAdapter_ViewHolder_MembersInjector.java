/*
 * Dagger MembersInjector for the nested ViewHolder of FilterEquipmentAdapter: injectMembers
 * assigns no fields and throws NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view;

import dagger.MembersInjector;

public final class FilterEquipmentAdapter_ViewHolder_MembersInjector implements MembersInjector<FilterEquipmentAdapter.ViewHolder> {
  @Override
  public void injectMembers(FilterEquipmentAdapter.ViewHolder instance) {
    throw null;
  }
}
