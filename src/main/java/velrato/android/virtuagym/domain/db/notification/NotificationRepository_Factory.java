/*
 * Supplies NotificationRepository instances to Dagger through its Factory get method.
 */
package velrato.android.virtuagym.domain.db.notification;

import dagger.internal.Factory;

public final class NotificationRepository_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
