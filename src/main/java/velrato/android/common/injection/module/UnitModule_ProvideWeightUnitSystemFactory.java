/*
 * Supplies the weight unit system from VelratoAppBase's prefs. The prefs are read on every get or
 * provideWeightUnitSystem call, so a change made in prefs affects the next value supplied.
 */
package velrato.android.common.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;

public final class UnitModule_ProvideWeightUnitSystemFactory implements Factory<WeightUnitSystem> {
  public final UnitModule module;

  public UnitModule_ProvideWeightUnitSystemFactory(UnitModule module) {
    this.module = module;
  }

  @Override
  public WeightUnitSystem get() {
    return provideWeightUnitSystem(module);
  }

  public static WeightUnitSystem provideWeightUnitSystem(UnitModule instance) {
    if (instance == null) {
      // A null module throws NullPointerException.
      throw null;
    }
    // If isWeightUsesMetric returns true the result is METRIC. If it returns false the result is
    // IMPERIAL.
    WeightUnitSystem result = VelratoAppBase.Companion.getPrefs().isWeightUsesMetric() ? WeightUnitSystem.METRIC : WeightUnitSystem.IMPERIAL;
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
