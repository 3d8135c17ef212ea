/*
 * Dagger MembersInjector for the nested ViewHolder of ProgressDetailGraphItemDelegateAdapter:
 * injectMembers assigns no fields and throws NullPointerException through throw null on every
 * call, whatever instance is passed.
 */
package velrato.android.common.presentation.progress.detail.view.list;

import dagger.MembersInjector;

public final class ProgressDetailGraphItemDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<ProgressDetailGraphItemDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(ProgressDetailGraphItemDelegateAdapter.ViewHolder instance) {
    throw null;
  }
}
