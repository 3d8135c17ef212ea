/*
 * Dagger provider that returns a new MessageMapper from its no-argument constructor on every get
 * call.
 */
package velrato.android.common.domain.model.message;

import dagger.internal.Factory;

public final class MessageMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new MessageMapper();
    }

    public static final class InstanceHolder {
    }
}
