/*
 * Dagger Factory through which a component requests AddCoachClientRemoteInteractor instances by
 * calling get on this provider.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.model;

import dagger.internal.Factory;

public final class AddCoachClientRemoteInteractor_Factory implements Factory<AddCoachClientRemoteInteractor> {
  @Override
  public AddCoachClientRemoteInteractor get() {
    throw null;
  }
}
