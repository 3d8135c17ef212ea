/*
 * Dagger Provider that builds NotificationMapper through its no-argument constructor.
 */
package velrato.android.virtuagym.domain.model.notification;

import dagger.internal.Factory;

public final class NotificationMapper_Factory implements Factory<NotificationMapper> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public NotificationMapper get() {
        return new NotificationMapper();
    }
}
