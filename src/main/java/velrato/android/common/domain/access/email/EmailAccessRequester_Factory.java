/*
 * Dagger Factory for EmailAccessRequester; get throws a NullPointerException on every call.
 */
package velrato.android.common.domain.access.email;

import dagger.internal.Factory;

public final class EmailAccessRequester_Factory implements Factory<EmailAccessRequester> {
    @Override
    public EmailAccessRequester get() {
        throw null;
    }
}
