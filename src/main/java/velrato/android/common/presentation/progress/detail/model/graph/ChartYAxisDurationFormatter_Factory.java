/*
 * Raw Factory for ChartYAxisDurationFormatter; get calls its no-argument constructor and declares
 * an Object result.
 */
package velrato.android.common.presentation.progress.detail.model.graph;

import dagger.internal.Factory;

public final class ChartYAxisDurationFormatter_Factory implements Factory {
  @Override public Object get() {
    new ChartYAxisDurationFormatter();
    throw null;
  }
}
