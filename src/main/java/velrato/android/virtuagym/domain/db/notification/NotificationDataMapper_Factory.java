/*
 * Supplies Dagger with a new NotificationDataMapper on every get call, built with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.virtuagym.domain.db.notification;

import dagger.internal.Factory;

public final class NotificationDataMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new NotificationDataMapper();
    }

    public static final class InstanceHolder {
    }
}
