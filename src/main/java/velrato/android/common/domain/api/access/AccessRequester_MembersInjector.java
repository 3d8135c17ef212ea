package velrato.android.common.domain.api.access;

import dagger.MembersInjector;

/**
 * A {@link MembersInjector} implementation for {@link AccessRequester}.
 *
 */
public final class AccessRequester_MembersInjector implements MembersInjector<AccessRequester> {

    @Override
    public void injectMembers(AccessRequester instance) {
        throw null;
    }

}
