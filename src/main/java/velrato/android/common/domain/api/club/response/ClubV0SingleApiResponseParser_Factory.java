/*
 * Dagger factory that builds ClubV0SingleApiResponseParser without dependencies.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.Factory;

public final class ClubV0SingleApiResponseParser_Factory implements Factory<ClubV0SingleApiResponseParser> {


    /**
     * Hands out one shared factory, created lazily when the holder class is first loaded.
     */
    public static ClubV0SingleApiResponseParser_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static creation path, also used by get.
     */
    public static ClubV0SingleApiResponseParser newInstance() {
        return new ClubV0SingleApiResponseParser();
    }

    /**
     * Returns a new parser on every call rather than a cached one.
     */
    @Override
    public ClubV0SingleApiResponseParser get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final ClubV0SingleApiResponseParser_Factory INSTANCE = new ClubV0SingleApiResponseParser_Factory();
    }
}
