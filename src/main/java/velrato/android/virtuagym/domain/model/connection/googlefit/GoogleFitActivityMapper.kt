package velrato.android.virtuagym.domain.model.connection.googlefit

import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.unitsystem.LengthUnitSystem

import javax.inject.Inject

/**
 * Dependencies are field-injected, so they are set only after the injector has run on this
 * instance.
 */
class GoogleFitActivityMapper @Inject constructor() : Mapper(){

    @Inject
    lateinit var distanceConverter: DistanceConverter
    @Inject
    lateinit var lengthUnitSystem: LengthUnitSystem
    @Inject
    lateinit var velocityUnit: VelocityUnit
    @Inject
    lateinit var distanceUnit: DistanceUnit
    @Inject
    lateinit var userDetails: UserDetails

    companion object

}
