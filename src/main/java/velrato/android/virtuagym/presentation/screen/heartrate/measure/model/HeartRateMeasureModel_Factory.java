/*
 * Implements Dagger's raw Factory, so get() is typed to return Object.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.model;

import dagger.internal.Factory;

public final class HeartRateMeasureModel_Factory
    implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}
