/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to
 * FirebaseAnalyticsInteractor, so passing another type raises ClassCastException.
 */
package velrato.android.common.data.analytics;

import dagger.MembersInjector;

public final class FirebaseAnalyticsInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = (FirebaseAnalyticsInteractor) obj;
        throw null;
    }
}
