/*
 * Dagger Factory that returns a new GroupDetailApiResponseParser from every get() call; the nested
 * InstanceHolder has no members.
 */
package velrato.android.common.domain.api.group.response;

import dagger.internal.Factory;

public final class GroupDetailApiResponseParser_Factory
        implements Factory<GroupDetailApiResponseParser> {
    @Override
    public GroupDetailApiResponseParser get() {
        return new GroupDetailApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}
