/*
 * Dagger factory that returns a new DetailedActivityForDayDecoder on every get call;
 * InstanceHolder has no members.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder;

import dagger.internal.Factory;

public final class DetailedActivityForDayDecoder_Factory implements Factory<DetailedActivityForDayDecoder> {
    @Override
    public DetailedActivityForDayDecoder get() {
        return new DetailedActivityForDayDecoder();
    }

    public static final class InstanceHolder {
    }
}
