/*
 * Static provider that asks a FitnessProgressModule for the body metric dialog factory and rejects
 * a null result.
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Preconditions;

import velrato.android.common.presentation.progress.detail.view.BodyMetricDialogFactory;
import velrato.android.virtuagym.presentation.screen.progress.FitnessBodyMetricDialogFactory;

public final class FitnessProgressModule_ProvidesBodyMetricDialogFactoryFactory {
  public static BodyMetricDialogFactory providesBodyMetricDialogFactory(FitnessProgressModule instance,
      FitnessBodyMetricDialogFactory factory) {
    // The module returns its argument unchanged, so this throws only when factory itself is null.
    return Preconditions.checkNotNull(instance.providesBodyMetricDialogFactory(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
