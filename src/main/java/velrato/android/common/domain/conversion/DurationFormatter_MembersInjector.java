/*
 * Implements Dagger's MembersInjector contract for DurationFormatter, which fills injected fields
 * on an instance that already exists.
 */
package velrato.android.common.domain.conversion;

import dagger.MembersInjector;

public final class DurationFormatter_MembersInjector implements MembersInjector<DurationFormatter> {
  @Override
  public void injectMembers(DurationFormatter instance) {  
    throw null;
  }
}
