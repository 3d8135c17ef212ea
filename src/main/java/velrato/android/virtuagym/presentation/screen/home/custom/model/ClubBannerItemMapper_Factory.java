/*
 * Dagger factory that supplies ClubBannerItemMapper instances to the home screen graph without
 * injected inputs.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class ClubBannerItemMapper_Factory implements Factory<ClubBannerItemMapper> {

    public static final class InstanceHolder {
    }

    public ClubBannerItemMapper_Factory() {
    }

    /**
     * Creates a new mapper per call, so no state is shared across callers.
     */
    public ClubBannerItemMapper get() {
        return new ClubBannerItemMapper();
    }
}
