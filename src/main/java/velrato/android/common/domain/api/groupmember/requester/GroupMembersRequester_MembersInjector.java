/*
 * Dagger MembersInjector for GroupMembersRequester; injectMembers throws a NullPointerException on
 * each call, so no member is set.
 */
package velrato.android.common.domain.api.groupmember.requester;

import dagger.MembersInjector;

public final class GroupMembersRequester_MembersInjector implements MembersInjector<GroupMembersRequester> {
    @Override
    public void injectMembers(GroupMembersRequester requester) {
        throw null;
    }
}
