/*
 * Dagger MembersInjector for AddCoachClientRemoteInteractor, the hook a component calls to fill
 * injected members of an existing interactor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.model;

import dagger.MembersInjector;

public final class AddCoachClientRemoteInteractor_MembersInjector implements MembersInjector<AddCoachClientRemoteInteractor> {
  @Override
  public void injectMembers(AddCoachClientRemoteInteractor instance) {
    throw null;
  }
}
