/*
 * MembersInjector for VgOauthAccessRequester whose injectMembers injects nothing and throws a
 * NullPointerException on every call.
 */
package velrato.android.common.domain.access.vg_oauth;

import dagger.MembersInjector;

/**
 * A {@link MembersInjector} implementation for {@link VgOauthAccessRequester}.
 *
 */
public final class VgOauthAccessRequester_MembersInjector implements MembersInjector<VgOauthAccessRequester> {

    @Override
    public void injectMembers(VgOauthAccessRequester instance) {
        throw null;
    }

}
