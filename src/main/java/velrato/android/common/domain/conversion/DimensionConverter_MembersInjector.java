/*
 * Implements Dagger's MembersInjector contract for DimensionConverter, which fills its injected
 * resource field on an existing instance.
 */
package velrato.android.common.domain.conversion;

import dagger.MembersInjector;

public final class DimensionConverter_MembersInjector implements MembersInjector<DimensionConverter> {
  @Override
  public void injectMembers(DimensionConverter instance) {  
    throw null;
  }
}
