/*
 * Injects fields into a ReplaceNotifications operation for Dagger. The cast in injectMembers
 * throws ClassCastException when it is given any other type.
 */
package velrato.android.virtuagym.domain.db.notification.operation;

import dagger.MembersInjector;

public final class ReplaceNotifications_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        ReplaceNotifications instance = (ReplaceNotifications) o;
        throw null;
    }
}
