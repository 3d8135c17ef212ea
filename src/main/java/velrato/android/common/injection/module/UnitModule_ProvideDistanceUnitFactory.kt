/*
 * Picks the distance unit from the length unit system, MILES when it is imperial and KM otherwise.
 * The result depends only on lengthUnitSystem; for example, isImperial false yields KM.
 */
package velrato.android.common.injection.module

import dagger.internal.Factory
import dagger.internal.Preconditions
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.unitsystem.LengthUnitSystem

class UnitModule_ProvideDistanceUnitFactory : Factory<Any> {

    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun provideDistanceUnit(module: UnitModule?, lengthUnitSystem: LengthUnitSystem): DistanceUnit {
            // A null module fails here with NullPointerException, before the unit system is
            // consulted.
            if (module == null) {
                throw NullPointerException()
            }

            val distanceUnit = if (lengthUnitSystem.isImperial) DistanceUnit.MILES else DistanceUnit.KM

            return Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
