/*
 * Exposes Retrofit service proxies for club events, device registration and notifications, all
 * created from one shared Retrofit instance. The injected factory builds that instance when the
 * first proxy is read, so injection must finish before any API property is used.
 */
package velrato.android.virtuagym.domain.api

import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.virtuagym.domain.api.clubevent.client.ClubEventApiClient
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.client.DeviceRegistrationApiClient
import velrato.android.virtuagym.domain.api.notification.client.NotificationApiClient
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * Gives easy access to the various API functions.
 */
class FitnessApiClient @Inject
constructor() {

    @Inject lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    // Built at most once; reading it before monolithRetrofitFactory is injected throws
    // UninitializedPropertyAccessException.
    private val monolithRetrofit: Retrofit by lazy { monolithRetrofitFactory.create() }

    val clubEventApi: ClubEventApiClient by lazy { monolithRetrofit.create<ClubEventApiClient>(ClubEventApiClient::class.java) }
    val deviceRegistrationApi: DeviceRegistrationApiClient by lazy { monolithRetrofit.create<DeviceRegistrationApiClient>(DeviceRegistrationApiClient::class.java) }
    val notificationApi: NotificationApiClient by lazy { monolithRetrofit.create<NotificationApiClient>(NotificationApiClient::class.java) }
}
