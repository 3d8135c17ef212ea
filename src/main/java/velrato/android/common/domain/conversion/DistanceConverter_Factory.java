/*
 * Implements Dagger's Factory contract for DistanceConverter, which the injection graph calls
 * through get().
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class DistanceConverter_Factory implements Factory<DistanceConverter> {
  @Override
  public DistanceConverter get() {  
    throw null;
  }
}
