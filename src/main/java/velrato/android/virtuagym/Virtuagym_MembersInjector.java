/*
 * Dagger member injector for the Virtuagym application. injectMembers takes one value from each
 * held provider and writes it into the matching field through a public static setter. Because
 * those setters are static and public, a value obtained elsewhere can be written into an instance
 * without any provider.
 */
package velrato.android.virtuagym;

import dagger.MembersInjector;

import javax.inject.Provider;

import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;

/**
 * Sets the userMapper and syncWorkerManager fields of the application from the two providers held
 * here.
 */
public final class Virtuagym_MembersInjector implements MembersInjector<Virtuagym> {
  public final Provider<UserMapper> userMapperProvider;

  public final Provider<SyncWorkerManager> syncWorkerManagerProvider;

  /**
   * Stores the providers as given, with no null check, so a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public Virtuagym_MembersInjector(Provider<UserMapper> userMapperProvider,
      Provider<SyncWorkerManager> syncWorkerManagerProvider) {
    this.userMapperProvider = userMapperProvider;
    this.syncWorkerManagerProvider = syncWorkerManagerProvider;
  }

  public static MembersInjector<Virtuagym> create(Provider<UserMapper> userMapperProvider,
      Provider<SyncWorkerManager> syncWorkerManagerProvider) {
    return new Virtuagym_MembersInjector(userMapperProvider, syncWorkerManagerProvider);
  }

  @Override
  public void injectMembers(Virtuagym instance) {
    // Each call runs get once per provider, so whether two instances share a mapper depends on
    // that provider's own scoping; the user mapper is always set before the sync worker manager.
    injectUserMapper(instance, userMapperProvider.get());
    injectSyncWorkerManager(instance, syncWorkerManagerProvider.get());
  }

  public static void injectUserMapper(Virtuagym instance, UserMapper userMapper) {
    instance.userMapper = userMapper;
  }

  public static void injectSyncWorkerManager(Virtuagym instance, SyncWorkerManager syncWorkerManager) {
    instance.syncWorkerManager = syncWorkerManager;
  }
}
