package velrato.android.virtuagym.presentation.screen.heartrate.measure;

import dagger.internal.Factory;

/**
 * A factory class to provide a {@link HeartRateMeasureBus}.
 */
public final class HeartRateMeasureBus_Factory implements Factory {

  public static final class InstanceHolder {}

  @Override
  public Object get() {
    // Each call returns a new HeartRateMeasureBus; sharing one bus between parts relies on the
    // binding's scope, not on this factory.
    return new HeartRateMeasureBus();
  }
}
