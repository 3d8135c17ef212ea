/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to
 * RunBeforeEachApiRequest, so another type raises ClassCastException.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class RunBeforeEachApiRequest_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        RunBeforeEachApiRequest runBeforeEachApiRequest = (RunBeforeEachApiRequest) obj;
        throw null;
    }
}
