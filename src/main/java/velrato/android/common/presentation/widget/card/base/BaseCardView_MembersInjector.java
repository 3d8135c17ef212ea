/*
 * Dagger MembersInjector for BaseCardView, exposing a no-argument constructor and a single
 * injectMembers method taking the view.
 */
package velrato.android.common.presentation.widget.card.base;

import dagger.MembersInjector;

public final class BaseCardView_MembersInjector implements MembersInjector<BaseCardView> {
  public BaseCardView_MembersInjector() {
  }

  @Override
  public void injectMembers(BaseCardView instance) {
    throw null;
  }
}
