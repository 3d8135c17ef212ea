/*
 * Implements Dagger's Factory contract for DimensionConverter, which the injection graph calls
 * through get().
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class DimensionConverter_Factory implements Factory<DimensionConverter> {
  @Override
  public DimensionConverter get() {  
    throw null;
  }
}
