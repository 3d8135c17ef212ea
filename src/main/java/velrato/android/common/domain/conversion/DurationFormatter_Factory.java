/*
 * Implements Dagger's Factory contract for DurationFormatter, which the injection graph calls
 * through get().
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class DurationFormatter_Factory implements Factory<DurationFormatter> {
  @Override
  public DurationFormatter get() {  
    throw null;
  }
}
