/*
 * Dagger Factory for AccessRequester; get throws a NullPointerException on every call.
 */
package velrato.android.common.domain.api.access;

import dagger.internal.Factory;

public final class AccessRequester_Factory implements Factory<AccessRequester> {
    @Override
    public AccessRequester get() {
        throw null;
    }
}
