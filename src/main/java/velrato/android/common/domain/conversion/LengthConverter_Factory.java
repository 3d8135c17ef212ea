/*
 * Dagger factory that returns a new LengthConverter on every get() call, with no caching between
 * calls.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class LengthConverter_Factory implements Factory<LengthConverter> {
  @Override
  public LengthConverter get() {  
    return new LengthConverter();
  }

  public static final class InstanceHolder {
  }
}
