package velrato.android.common.domain;

import dagger.MembersInjector;

/**
 * A {@link MembersInjector} implementation for {@link UserDetails}.
 *
 */
public final class UserDetails_MembersInjector implements MembersInjector<UserDetails> {

    @Override
    public void injectMembers(UserDetails instance) {
        throw null;
    }

}
