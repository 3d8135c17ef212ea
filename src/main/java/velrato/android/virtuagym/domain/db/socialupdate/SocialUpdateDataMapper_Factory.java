/*
 * Dagger Provider that builds SocialUpdateDataMapper through its no-argument constructor.
 */
package velrato.android.virtuagym.domain.db.socialupdate;

import dagger.internal.Factory;

public final class SocialUpdateDataMapper_Factory implements Factory<SocialUpdateDataMapper> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public SocialUpdateDataMapper get() {
        return new SocialUpdateDataMapper();
    }
}
