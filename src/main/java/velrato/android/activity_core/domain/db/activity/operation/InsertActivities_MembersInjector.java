/*
 * Dagger members injector for InsertActivities: injectMembers casts obj, so a wrong type raises
 * ClassCastException, otherwise NullPointerException.
 */
package velrato.android.activity_core.domain.db.activity.operation;

import dagger.MembersInjector;

public final class InsertActivities_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        InsertActivities insertActivities = (InsertActivities) obj;
        throw null;
    }
}
