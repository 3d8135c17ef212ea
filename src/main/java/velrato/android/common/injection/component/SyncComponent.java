/*
 * A Dagger component that draws on ApplicationComponent's bindings to fill the injected fields of
 * two sync workers.
 */
package velrato.android.common.injection.component;

import dagger.Component;

import velrato.android.common.domain.sync.worker.IABPaymentSyncWorker;
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;

/**
 * Injects the common sync workers.
 */
@Component(dependencies = ApplicationComponent.class)
public interface SyncComponent {
  void inject(IABPaymentSyncWorker iabPaymentSyncWorker);

  void inject(AchievementSyncWorker achievementSyncWorker);
}
