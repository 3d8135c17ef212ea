/*
 * Implements Dagger's raw Factory interface for ClubRequester, with no type argument.
 */
package velrato.android.common.domain.api.club.requester;

import dagger.internal.Factory;

public final class ClubRequester_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
