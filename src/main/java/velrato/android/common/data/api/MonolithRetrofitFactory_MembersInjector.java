/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to
 * MonolithRetrofitFactory, so another type raises ClassCastException.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class MonolithRetrofitFactory_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        MonolithRetrofitFactory monolithRetrofitFactory = (MonolithRetrofitFactory) obj;
        throw null;
    }
}
