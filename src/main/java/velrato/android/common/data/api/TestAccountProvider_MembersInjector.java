/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to TestAccountProvider,
 * with ClassCastException for other types.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class TestAccountProvider_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        TestAccountProvider testAccountProvider = (TestAccountProvider) obj;
        throw null;
    }
}
