/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to
 * UserCredentialsProvider, so another type raises ClassCastException.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class UserCredentialsProvider_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        UserCredentialsProvider userCredentialsProvider = (UserCredentialsProvider) obj;
        throw null;
    }
}
