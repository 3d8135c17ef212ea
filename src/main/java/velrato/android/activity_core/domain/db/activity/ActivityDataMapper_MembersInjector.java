/*
 * Dagger members injector for ActivityDataMapper: injectMembers casts obj, so a wrong type raises
 * ClassCastException, otherwise NullPointerException.
 */
package velrato.android.activity_core.domain.db.activity;

import dagger.MembersInjector;

public final class ActivityDataMapper_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityDataMapper activityDataMapper = (ActivityDataMapper) obj;
        throw null;
    }
}
