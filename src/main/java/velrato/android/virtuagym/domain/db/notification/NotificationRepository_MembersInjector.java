/*
 * Injects fields into a NotificationRepository for Dagger. The cast in injectMembers throws
 * ClassCastException when it is given any other type.
 */
package velrato.android.virtuagym.domain.db.notification;

import dagger.MembersInjector;

public final class NotificationRepository_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        NotificationRepository instance = (NotificationRepository) o;
        throw null;
    }
}
