/*
 * Dagger factory that builds ClubV1ApiResponseParser with no dependencies.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.Factory;

public final class ClubV1ApiResponseParser_Factory implements Factory<ClubV1ApiResponseParser> {


    /**
     * One factory shared by all callers, created on first use through the holder class.
     */
    public static ClubV1ApiResponseParser_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClubV1ApiResponseParser newInstance() {
        return new ClubV1ApiResponseParser();
    }

    /**
     * Builds a fresh parser on each call, with nothing cached.
     */
    @Override
    public ClubV1ApiResponseParser get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final ClubV1ApiResponseParser_Factory INSTANCE = new ClubV1ApiResponseParser_Factory();
    }
}
