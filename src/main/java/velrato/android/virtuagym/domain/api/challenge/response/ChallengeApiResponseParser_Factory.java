/*
 * Dagger Factory whose get() returns a new ChallengeApiResponseParser on every call; the nested
 * InstanceHolder class declares no members.
 */
package velrato.android.virtuagym.domain.api.challenge.response;

import dagger.internal.Factory;

public final class ChallengeApiResponseParser_Factory implements Factory {
    @Override
    public Object get() {
        return new ChallengeApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}
