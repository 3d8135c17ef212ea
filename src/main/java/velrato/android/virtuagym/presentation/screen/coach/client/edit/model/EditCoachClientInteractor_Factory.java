/*
 * Dagger factory whose get() throws a NullPointerException without creating an
 * EditCoachClientInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.model;

import dagger.internal.Factory;

public final class EditCoachClientInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
