/*
 * Dagger Factory for GroupRequester; get() throws a NullPointerException on each call instead of
 * returning an instance.
 */
package velrato.android.common.domain.api.group.requester;

import dagger.internal.Factory;

public final class GroupRequester_Factory
        implements Factory<GroupRequester> {
    @Override
    public GroupRequester get() {
        throw null;
    }
}
