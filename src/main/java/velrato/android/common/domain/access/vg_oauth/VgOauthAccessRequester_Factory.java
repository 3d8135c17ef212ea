/*
 * Dagger Factory for VgOauthAccessRequester; get throws a NullPointerException on every call.
 */
package velrato.android.common.domain.access.vg_oauth;

import dagger.internal.Factory;

public final class VgOauthAccessRequester_Factory implements Factory<VgOauthAccessRequester> {
    @Override
    public VgOauthAccessRequester get() {
        throw null;
    }
}
