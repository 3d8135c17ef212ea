/*
 * Dagger factory for SendUnsyncedPlanInstances. Its get runs throw null, so every call raises a
 * NullPointerException.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.internal.Factory;

public final class SendUnsyncedPlanInstances_Factory
    implements Factory<SendUnsyncedPlanInstances> {
  @Override
  public SendUnsyncedPlanInstances get() {
    throw null;
  }
}
