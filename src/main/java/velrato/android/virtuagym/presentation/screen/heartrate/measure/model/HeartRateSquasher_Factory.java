package velrato.android.virtuagym.presentation.screen.heartrate.measure.model;

import dagger.internal.Factory;

/**
 * A factory class to provide a {@link HeartRateSquasher}.
 */
public final class HeartRateSquasher_Factory implements Factory {

  public static final class InstanceHolder {}

  @Override
  public Object get() {
    // A new HeartRateSquasher on every call, built with no arguments, so it depends on nothing
    // else in the graph.
    return new HeartRateSquasher();
  }
}
