/*
 * Dagger factory for SendUpdatedPlanInstances. Its get runs throw null, so every call raises a
 * NullPointerException.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.internal.Factory;

public final class SendUpdatedPlanInstances_Factory
    implements Factory<SendUpdatedPlanInstances> {
  @Override
  public SendUpdatedPlanInstances get() {
    throw null;
  }
}
