/*
 * Dagger MembersInjector for GroupRequester; injectMembers throws a NullPointerException on each
 * call, so no member is set.
 */
package velrato.android.common.domain.api.group.requester;

import dagger.MembersInjector;

public final class GroupRequester_MembersInjector implements MembersInjector<GroupRequester> {
    @Override
    public void injectMembers(GroupRequester requester) {
        throw null;
    }
}
