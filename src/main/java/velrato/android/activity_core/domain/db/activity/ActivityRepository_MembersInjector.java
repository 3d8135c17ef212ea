/*
 * Dagger members injector for ActivityRepository: injectMembers casts obj, so a wrong type raises
 * ClassCastException, otherwise NullPointerException.
 */
package velrato.android.activity_core.domain.db.activity;

import dagger.MembersInjector;

public final class ActivityRepository_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityRepository activityRepository = (ActivityRepository) obj;
        throw null;
    }
}
