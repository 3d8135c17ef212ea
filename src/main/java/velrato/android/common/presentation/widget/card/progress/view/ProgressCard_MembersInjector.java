/*
 * Dagger MembersInjector for the ProgressCard view, with a no-argument constructor and one
 * injectMembers method taking the card.
 */
package velrato.android.common.presentation.widget.card.progress.view;

import dagger.MembersInjector;

public final class ProgressCard_MembersInjector implements MembersInjector<ProgressCard> {
  public ProgressCard_MembersInjector() {
  }

  @Override
  public void injectMembers(ProgressCard instance) {
    throw null;
  }
}
