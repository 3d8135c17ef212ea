package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistrationMapper

import javax.inject.Inject

/**
 * Field injection fills the mapper and client after construction, so neither may be read before
 * the injector has run.
 */
class DeviceRegistrationRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: DeviceRegistrationMapper

    @Inject
    lateinit var apiClient: FitnessApiClient

}
