/*
 * Supplies SwitchClubCoach instances to Dagger through its Factory get method.
 */
package velrato.android.virtuagym.domain.coach;

import dagger.internal.Factory;

public final class SwitchClubCoach_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
