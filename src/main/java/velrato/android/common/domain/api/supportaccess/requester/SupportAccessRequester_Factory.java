/*
 * Implements Dagger's Factory interface for SupportAccessRequester, whose get method is where
 * callers obtain an instance.
 */
package velrato.android.common.domain.api.supportaccess.requester;

import dagger.internal.Factory;

public final class SupportAccessRequester_Factory implements Factory<SupportAccessRequester> {
  @Override
  public SupportAccessRequester get() {
    throw null;
  }
}
