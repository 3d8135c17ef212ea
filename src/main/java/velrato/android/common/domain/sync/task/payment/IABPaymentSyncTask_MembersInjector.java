package velrato.android.common.domain.sync.task.payment;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class IABPaymentSyncTask_MembersInjector
    implements MembersInjector<IABPaymentSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(IABPaymentSyncTask instance) {
    throw null;
  }
}
