/*
 * Dagger members injector: injectMembers() casts its argument to EditClientBasicInfoPresenter,
 * then throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter;

import dagger.MembersInjector;

public final class EditClientBasicInfoPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    EditClientBasicInfoPresenter instance = (EditClientBasicInfoPresenter) o;
    throw null;
  }
}
