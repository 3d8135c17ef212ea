/*
 * Dagger MembersInjector for the nested ViewHolder of ProgressDetailListItemDelegateAdapter:
 * injectMembers assigns no fields and throws NullPointerException through throw null on every
 * call, whatever instance is passed.
 */
package velrato.android.common.presentation.progress.detail.view.list;

import dagger.MembersInjector;

public final class ProgressDetailListItemDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<ProgressDetailListItemDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(ProgressDetailListItemDelegateAdapter.ViewHolder instance) {
    throw null;
  }
}
