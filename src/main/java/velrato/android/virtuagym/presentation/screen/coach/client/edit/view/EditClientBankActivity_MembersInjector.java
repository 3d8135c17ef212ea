/*
 * Dagger members injector: injectMembers() casts its argument to EditClientBankActivity, then
 * throws a NullPointerException without setting fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view;

import dagger.MembersInjector;

public final class EditClientBankActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    EditClientBankActivity instance = (EditClientBankActivity) o;
    throw null;
  }
}
