/*
 * Builds Retrofit service interfaces for activity-core endpoints from one shared Retrofit instance
 * made by an injected factory. The factory is field-injected after construction, so the shared
 * instance and each service are created lazily on first access. Reading any service before
 * injection throws UninitializedPropertyAccessException.
 */
package velrato.android.activity_core.domain.api

import velrato.android.activity_core.domain.api.activity.client.ActivityApiClient
import velrato.android.activity_core.domain.api.activityheartratesession.client.ActivityHeartRateSessionApiClient
import velrato.android.activity_core.domain.api.plandefinition.client.PlanDefinitionApiClient
import velrato.android.activity_core.domain.api.planinstance.client.PlanInstanceApiClient
import velrato.android.common.data.api.MonolithRetrofitFactory

import javax.inject.Inject

class ActivityCoreApiClient @Inject constructor() {
    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Created once on first use and reused by all four services.
     */
    private val monolithRetrofit by lazy {
        monolithRetrofitFactory.create()
    }

    /**
     * Unlike the others, this is exposed as a Lazy object rather than a delegate, so callers read
     * heartRateApi.value to get the service.
     */
    val heartRateApi = lazy {
        monolithRetrofit.create(ActivityHeartRateSessionApiClient::class.java)
    }

    val planDefinitionApi by lazy {
        monolithRetrofit.create(PlanDefinitionApiClient::class.java)
    }

    val planInstanceApi by lazy {
        monolithRetrofit.create(PlanInstanceApiClient::class.java)
    }

    val activityApi by lazy {
        monolithRetrofit.create(ActivityApiClient::class.java)
    }
}
