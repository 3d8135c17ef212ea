/*
 * MembersInjector for BodyCompositionCardPresenter; the untyped argument is cast to the presenter
 * first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter;

import dagger.MembersInjector;

public final class BodyCompositionCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    BodyCompositionCardPresenter instance = (BodyCompositionCardPresenter) o;
    throw null;
  }
}
