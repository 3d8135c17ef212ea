/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to
 * MicroservicesRetrofitFactory, so another type raises ClassCastException.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class MicroservicesRetrofitFactory_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        MicroservicesRetrofitFactory microservicesRetrofitFactory = (MicroservicesRetrofitFactory) obj;
        throw null;
    }
}
