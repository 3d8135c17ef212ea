/*
 * Dagger factory whose get() constructs an EditClientBasicInfoPresenter, then throws a
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter;

import dagger.internal.Factory;

public final class EditClientBasicInfoPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new EditClientBasicInfoPresenter();
    throw null;
  }
}
