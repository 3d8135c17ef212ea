/*
 * Dagger members injector for InsertActivitiesAction: injectMembers casts obj, so a wrong type
 * raises ClassCastException, otherwise a NullPointerException.
 */
package velrato.android.activity_core.domain.db.activity.operation;

import dagger.MembersInjector;

public final class InsertActivitiesAction_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        InsertActivitiesAction insertActivitiesAction = (InsertActivitiesAction) obj;
        throw null;
    }
}
