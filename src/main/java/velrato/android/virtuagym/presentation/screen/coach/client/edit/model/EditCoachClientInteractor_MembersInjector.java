/*
 * Dagger members injector: injectMembers() casts its argument to EditCoachClientInteractor, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.model;

import dagger.MembersInjector;

public final class EditCoachClientInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    EditCoachClientInteractor instance = (EditCoachClientInteractor) o;
    throw null;
  }
}
