/*
 * Implements Dagger's raw Factory, so get() returns Object and is called whenever this binding is
 * requested.
 */
package velrato.android.features.habits.injection.module;

import dagger.internal.Factory;

public final class HabitsProgressModule_ProvideDiaryNavigatorFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
