/*
 * Dagger factory that builds ClubV0ApiResponseParser, which needs no dependencies.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.Factory;

public final class ClubV0ApiResponseParser_Factory implements Factory<ClubV0ApiResponseParser> {


    /**
     * Returns one shared factory; the holder class is loaded and the instance created only on
     * first call.
     */
    public static ClubV0ApiResponseParser_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClubV0ApiResponseParser newInstance() {
        return new ClubV0ApiResponseParser();
    }

    /**
     * Each call builds a new parser, so callers do not share parser instances through this
     * factory.
     */
    @Override
    public ClubV0ApiResponseParser get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final ClubV0ApiResponseParser_Factory INSTANCE = new ClubV0ApiResponseParser_Factory();
    }
}
