/*
 * Dagger members injector for PlanInstanceCleanTask: injectMembers casts obj, so a wrong type
 * raises ClassCastException, otherwise NullPointerException.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;

public final class PlanInstanceCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        PlanInstanceCleanTask planInstanceCleanTask = (PlanInstanceCleanTask) obj;
        throw null;
    }
}
