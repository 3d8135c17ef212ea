/*
 * Dagger factory for SendDeletedPlanInstances. Its get runs throw null, so each call raises a
 * NullPointerException.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.internal.Factory;

public final class SendDeletedPlanInstances_Factory implements Factory<SendDeletedPlanInstances> {
  @Override
  public SendDeletedPlanInstances get() {
    throw null;
  }
}
