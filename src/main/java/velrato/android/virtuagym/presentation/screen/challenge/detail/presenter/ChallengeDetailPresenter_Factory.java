/*
 * Implements Dagger's Factory for ChallengeDetailPresenter, the provider Dagger asks whenever a
 * dependent class needs this presenter object.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.presenter;

import dagger.internal.Factory;

public final class ChallengeDetailPresenter_Factory implements Factory<ChallengeDetailPresenter> {
  @Override
  public ChallengeDetailPresenter get() {
    new ChallengeDetailPresenter();
    throw null;
  }
}
