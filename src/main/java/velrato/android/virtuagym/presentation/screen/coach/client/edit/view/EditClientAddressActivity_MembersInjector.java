/*
 * Dagger members injector: injectMembers() casts its argument to EditClientAddressActivity, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view;

import dagger.MembersInjector;

public final class EditClientAddressActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    EditClientAddressActivity instance = (EditClientAddressActivity) o;
    throw null;
  }
}
