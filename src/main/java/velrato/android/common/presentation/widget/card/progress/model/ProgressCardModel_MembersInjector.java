/*
 * Implements Dagger's MembersInjector contract for ProgressCardModel, with a no-argument
 * constructor and one injectMembers method taking the model.
 */
package velrato.android.common.presentation.widget.card.progress.model;

import dagger.MembersInjector;

public final class ProgressCardModel_MembersInjector implements MembersInjector<ProgressCardModel> {
  public ProgressCardModel_MembersInjector() {
  }

  @Override
  public void injectMembers(ProgressCardModel instance) {
    throw null;
  }
}
