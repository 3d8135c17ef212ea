package velrato.android.features.neohealth.domain.model.onyx.request.write

import velrato.android.common.domain.unitsystem.WeightUnitSystem
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx

import javax.inject.Inject

/**
 * Holds what NeoHealthOnyxController needs to build a UserProfilePacket: the scale (for its
 * activity level) and the user's weight unit system.
 */
class UserProfilePacketFactory @Inject constructor() {

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var weightUnitSystem: WeightUnitSystem
}
