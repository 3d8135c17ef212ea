/*
 * Dagger factory type for CopyWorkout, exposing instances through the Factory contract's get()
 * method.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.internal.Factory;

public final class CopyWorkout_Factory implements Factory<CopyWorkout> {
  @Override
  public CopyWorkout get() {
    throw null;
  }
}
