/*
 * Dagger Factory for GroupMembersRequester; get() throws a NullPointerException on each call
 * instead of returning an instance.
 */
package velrato.android.common.domain.api.groupmember.requester;

import dagger.internal.Factory;

public final class GroupMembersRequester_Factory
        implements Factory<GroupMembersRequester> {
    @Override
    public GroupMembersRequester get() {
        throw null;
    }
}
