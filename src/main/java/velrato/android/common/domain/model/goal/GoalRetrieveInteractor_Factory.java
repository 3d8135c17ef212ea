/*
 * Dagger factory type declared for GoalRetrieveInteractor through the Factory interface.
 */
package velrato.android.common.domain.model.goal;

import dagger.internal.Factory;

public final class GoalRetrieveInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
