/*
 * MembersInjector for BodyCompositionInteractor; injectMembers casts its raw Object argument
 * first, so passing another type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.model;

import dagger.MembersInjector;

public final class BodyCompositionInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    BodyCompositionInteractor instance = (BodyCompositionInteractor) o;
    throw null;
  }
}
