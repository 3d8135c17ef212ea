/*
 * Dagger members injector: injectMembers() casts its argument to EditClientBankPresenter, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter;

import dagger.MembersInjector;

public final class EditClientBankPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    EditClientBankPresenter instance = (EditClientBankPresenter) o;
    throw null;
  }
}
