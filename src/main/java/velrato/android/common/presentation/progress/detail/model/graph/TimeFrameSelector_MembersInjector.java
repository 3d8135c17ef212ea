package velrato.android.common.presentation.progress.detail.model.graph;

import java.util.Arrays;

/**
 * Runs once the components have set the selector's fields: lists the factory's periods (the last
 * month, all time), which generateTimeframesForType later rebuilds for a metric type.
 */
public final class TimeFrameSelector_MembersInjector {
  public static void inject(TimeFrameSelector instance) {
    instance.setTimeFrames(Arrays.asList(instance.timeFrameFactory.create(), instance.timeFrameFactory.createAllTimeFrame()));
  }
}
