/*
 * Dagger factory that builds a fresh DateFormatter through its no-argument constructor on every
 * get() call.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.Factory;

public final class DateFormatter_Factory implements Factory<DateFormatter> {
  @Override
  public DateFormatter get() {  
    return new DateFormatter();
  }

  public static final class InstanceHolder {
  }
}
