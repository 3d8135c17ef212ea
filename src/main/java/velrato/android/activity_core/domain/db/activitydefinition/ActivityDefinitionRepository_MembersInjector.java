/*
 * Dagger members injector for ActivityDefinitionRepository: injectMembers casts obj, raising
 * ClassCastException on a wrong type, otherwise it throws a NullPointerException.
 */
package velrato.android.activity_core.domain.db.activitydefinition;

import dagger.MembersInjector;

public final class ActivityDefinitionRepository_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityDefinitionRepository activityDefinitionRepository = (ActivityDefinitionRepository) obj;
        throw null;
    }
}
