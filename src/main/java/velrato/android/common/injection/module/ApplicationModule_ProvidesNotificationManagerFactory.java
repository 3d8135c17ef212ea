/*
 * Resolves NotificationManager from the module's context through the notification system service.
 * A null result stops at checkNotNull with a NullPointerException, so dependents never receive
 * null.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.NotificationManager;

public final class ApplicationModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesNotificationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    // This factory stores nothing, and the lookup repeats on each get.
    NotificationManager result = (NotificationManager) module.context.getSystemService(Context.NOTIFICATION_SERVICE);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
