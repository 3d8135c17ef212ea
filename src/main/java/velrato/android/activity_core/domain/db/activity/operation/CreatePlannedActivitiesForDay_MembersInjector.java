/*
 * Dagger members injector for CreatePlannedActivitiesForDay: injectMembers casts obj, raising
 * ClassCastException on a wrong type, and otherwise throws a NullPointerException.
 */
package velrato.android.activity_core.domain.db.activity.operation;

import dagger.MembersInjector;

public final class CreatePlannedActivitiesForDay_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        CreatePlannedActivitiesForDay createPlannedActivitiesForDay = (CreatePlannedActivitiesForDay) obj;
        throw null;
    }
}
