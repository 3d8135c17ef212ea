/*
 * Dagger factory for a NeoHealthDevice.Model. The static provideModel takes the model from the
 * given module and rejects a null result with a NullPointerException carrying the message below.
 * The instance get() throws NullPointerException.
 */
package velrato.android.features.neohealth.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.features.neohealth.domain.model.NeoHealthDevice;

public final class JStyleServiceModule_ProvidesModelFactory implements Factory<NeoHealthDevice.Model> {
  /**
   * The module must be non-null, since it is dereferenced first.
   */
  public static NeoHealthDevice.Model provideModel(JStyleServiceModule instance) {
    NeoHealthDevice.Model result = instance.provideModel();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NeoHealthDevice.Model get() {
    throw null;
  }
}
