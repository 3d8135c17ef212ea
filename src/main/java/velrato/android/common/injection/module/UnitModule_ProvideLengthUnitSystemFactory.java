/*
 * Supplies the length unit system from the prefs held by VelratoAppBase. The prefs are read again
 * on every get or provideLengthUnitSystem call, so a changed choice shows on the next request.
 */
package velrato.android.common.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;

public final class UnitModule_ProvideLengthUnitSystemFactory implements Factory<LengthUnitSystem> {
  public final UnitModule module;

  public UnitModule_ProvideLengthUnitSystemFactory(UnitModule module) {
    this.module = module;
  }

  @Override
  public LengthUnitSystem get() {
    return provideLengthUnitSystem(module);
  }

  public static LengthUnitSystem provideLengthUnitSystem(UnitModule instance) {
    if (instance == null) {
      // A null module throws NullPointerException.
      throw null;
    }
    // If isLengthUsesMetric returns true the result is METRIC. If it returns false the result is
    // IMPERIAL.
    LengthUnitSystem result = VelratoAppBase.Companion.getPrefs().isLengthUsesMetric() ? LengthUnitSystem.METRIC : LengthUnitSystem.IMPERIAL;
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
