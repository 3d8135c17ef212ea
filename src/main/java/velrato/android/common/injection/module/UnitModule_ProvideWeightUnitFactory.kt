/*
 * Picks the weight unit from the weight unit system, LBS when it is imperial and KG otherwise. The
 * result depends only on weightUnitSystem; for example, isImperial false yields KG.
 */
package velrato.android.common.injection.module

import dagger.internal.Factory
import dagger.internal.Preconditions
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.unitsystem.WeightUnitSystem

class UnitModule_ProvideWeightUnitFactory : Factory<Any> {

    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun provideWeightUnit(module: UnitModule?, weightUnitSystem: WeightUnitSystem): WeightUnit {
            // A null module fails here with NullPointerException, before the unit system is
            // consulted.
            if (module == null) {
                throw NullPointerException()
            }

            val weightUnit = if (weightUnitSystem.isImperial) WeightUnit.LBS else WeightUnit.KG

            return Preconditions.checkNotNull(weightUnit, "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
