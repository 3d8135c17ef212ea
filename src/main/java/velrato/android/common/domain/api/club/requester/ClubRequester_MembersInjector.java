/*
 * Implements Dagger's raw MembersInjector interface for ClubRequester, with no type argument
 * given.
 */
package velrato.android.common.domain.api.club.requester;

import dagger.MembersInjector;

public final class ClubRequester_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object instance) {
        throw null;
    }

}
