/*
 * Dagger members injector for InsertActivityDefinitionsListTransaction: injectMembers first casts
 * obj, so an object of another type raises ClassCastException, and otherwise a
 * NullPointerException is thrown.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation;

import dagger.MembersInjector;

public final class InsertActivityDefinitionsListTransaction_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        InsertActivityDefinitionsListTransaction insertActivityDefinitionsListTransaction = (InsertActivityDefinitionsListTransaction) obj;
        throw null;
    }
}
