/*
 * Dagger members injector: injectMembers() casts its argument to EditClientAddressPresenter, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter;

import dagger.MembersInjector;

public final class EditClientAddressPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    EditClientAddressPresenter instance = (EditClientAddressPresenter) o;
    throw null;
  }
}
