/*
 * Dagger provider that returns a new SocialUpdateMapper from its no-argument constructor on every
 * get call.
 */
package velrato.android.common.domain.model.socialupdate;

import dagger.internal.Factory;

public final class SocialUpdateMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new SocialUpdateMapper();
    }

    public static final class InstanceHolder {
    }
}
