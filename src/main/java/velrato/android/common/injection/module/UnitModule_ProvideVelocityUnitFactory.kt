/*
 * Picks the velocity unit from the length unit system, MPH when it is imperial and KPH otherwise.
 * The result depends only on lengthUnitSystem; for example, isImperial true yields MPH.
 */
package velrato.android.common.injection.module

import dagger.internal.Factory
import dagger.internal.Preconditions
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.unitsystem.LengthUnitSystem

class UnitModule_ProvideVelocityUnitFactory : Factory<Any> {

    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun provideVelocityUnit(module: UnitModule?, lengthUnitSystem: LengthUnitSystem): VelocityUnit {
            // A null module fails here with NullPointerException, before the unit system is
            // consulted.
            if (module == null) {
                throw NullPointerException()
            }

            val velocityUnit = if (lengthUnitSystem.isImperial) VelocityUnit.MPH else VelocityUnit.KPH

            return Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
