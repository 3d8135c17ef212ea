/*
 * Dagger Factory that builds a new GroupApiResponseParser on every get() call; the nested
 * InstanceHolder declares no members.
 */
package velrato.android.common.domain.api.group.response;

import dagger.internal.Factory;

public final class GroupApiResponseParser_Factory
        implements Factory<GroupApiResponseParser> {
    @Override
    public GroupApiResponseParser get() {
        return new GroupApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}
