/*
 * Dagger factory whose get() constructs an EditClientAddressPresenter, then throws a
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter;

import dagger.internal.Factory;

public final class EditClientAddressPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new EditClientAddressPresenter();
    throw null;
  }
}
