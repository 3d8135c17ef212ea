/*
 * Raw Factory for ProgressTrackerDetailInteractor; get calls its no-argument constructor and
 * declares an Object result.
 */
package velrato.android.common.presentation.progress.detail.model;

import dagger.internal.Factory;

public final class ProgressTrackerDetailInteractor_Factory implements Factory {
  @Override public Object get() {
    new ProgressTrackerDetailInteractor();
    throw null;
  }
}
