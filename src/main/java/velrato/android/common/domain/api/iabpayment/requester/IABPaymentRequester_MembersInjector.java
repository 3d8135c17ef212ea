/*
 * Dagger MembersInjector for IABPaymentRequester; injectMembers throws a NullPointerException on
 * each call, so iabPaymentMapper is not set.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import dagger.MembersInjector;

public final class IABPaymentRequester_MembersInjector implements MembersInjector<IABPaymentRequester> {
    @Override
    public void injectMembers(IABPaymentRequester requester) {
        throw null;
    }
}
