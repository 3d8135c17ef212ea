/*
 * Dagger Factory whose get() returns a new ChallengesApiResponseParser on every call; the nested
 * InstanceHolder class declares no members.
 */
package velrato.android.virtuagym.domain.api.challenge.response;

import dagger.internal.Factory;

public final class ChallengesApiResponseParser_Factory implements Factory {
    @Override
    public Object get() {
        return new ChallengesApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}
