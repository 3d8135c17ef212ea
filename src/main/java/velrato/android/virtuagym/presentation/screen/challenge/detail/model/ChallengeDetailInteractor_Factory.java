/*
 * Implements Dagger's Factory contract, the provider Dagger asks whenever it needs a
 * ChallengeDetailInteractor object.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.model;

import dagger.internal.Factory;

public final class ChallengeDetailInteractor_Factory implements Factory<ChallengeDetailInteractor> {
  @Override
  public ChallengeDetailInteractor get() {
    throw null;
  }
}
