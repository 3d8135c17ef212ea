/*
 * Dagger provider that returns a new IABPaymentMapper from its no-argument constructor on every
 * get call.
 */
package velrato.android.common.domain.model.payment;

import dagger.internal.Factory;

public final class IABPaymentMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new IABPaymentMapper();
    }

    public static final class InstanceHolder {
    }
}
