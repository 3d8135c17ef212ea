package velrato.android.common.domain.access.email;

import dagger.MembersInjector;

/**
 * A {@link MembersInjector} implementation for {@link EmailAccessRequester}.
 *
 */
public final class EmailAccessRequester_MembersInjector implements MembersInjector<EmailAccessRequester> {

    @Override
    public void injectMembers(EmailAccessRequester instance) {
        throw null;
    }

}
