/*
 * Dagger factory that returns a new WeightConverter on every get() call, with no caching between
 * calls.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class WeightConverter_Factory implements Factory<WeightConverter> {
  @Override
  public WeightConverter get() {  
    return new WeightConverter();
  }

  public static final class InstanceHolder {
  }
}
