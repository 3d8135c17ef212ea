/*
 * Implements Dagger's Factory contract, the provider Dagger asks whenever it needs an
 * ActivityPlayerController object.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.model;

import dagger.internal.Factory;

public final class ActivityPlayerController_Factory implements Factory<ActivityPlayerController> {
  @Override
  public ActivityPlayerController get() {
    throw null;
  }
}
