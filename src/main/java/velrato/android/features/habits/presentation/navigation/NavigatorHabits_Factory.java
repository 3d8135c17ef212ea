/*
 * Implements Dagger's raw Factory; the injection graph calls get() whenever this binding is
 * requested.
 */
package velrato.android.features.habits.presentation.navigation;

import dagger.internal.Factory;

public final class NavigatorHabits_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
