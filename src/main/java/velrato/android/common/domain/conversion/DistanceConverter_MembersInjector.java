/*
 * Implements Dagger's MembersInjector contract for DistanceConverter, which fills its injected
 * user details on an existing instance.
 */
package velrato.android.common.domain.conversion;

import dagger.MembersInjector;

public final class DistanceConverter_MembersInjector implements MembersInjector<DistanceConverter> {
  @Override
  public void injectMembers(DistanceConverter instance) {  
    throw null;
  }
}
