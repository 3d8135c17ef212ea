/*
 * Dagger factory that returns a new DurationComposer on every get() call, caching nothing between
 * calls.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class DurationComposer_Factory implements Factory<DurationComposer> {
  @Override
  public DurationComposer get() {  
    return new DurationComposer();
  }

  public static final class InstanceHolder {
  }
}
