/*
 * Hands out one lazily built API client per backend interface, each made from one of two Retrofit
 * instances: one from the microservices factory, one from the monolith factory. Dependency
 * injection fills both factory fields after the constructor runs. A Retrofit instance is only
 * built the first time a client that needs it is read, so no client may be read before injection
 * finishes. Every client except habitsApi comes from the monolith instance. Each lazy property
 * runs its initializer once and then returns the cached value; Kotlin's default lazy is
 * synchronized, so concurrent first reads still build only one instance.
 */
package velrato.android.common.data.api

import velrato.android.common.domain.api.achievementdefinition.client.AchievementDefinitionApiClient
import velrato.android.common.domain.api.achievementinstance.client.AchievementInstanceApiClient
import velrato.android.common.domain.api.bodymetric.client.BodyMetricApiClient
import velrato.android.common.domain.api.bodymetricdefinition.client.BodyMetricDefinitionApiClient
import velrato.android.common.domain.api.challenge.client.ChallengeApiClient
import velrato.android.common.domain.api.clubsearch.client.ClubSearchApiClient
import velrato.android.common.domain.api.clubservices.client.ClubServicesApiClient
import velrato.android.common.domain.api.foodplan.client.FoodPlanApiClient
import velrato.android.common.domain.api.groupmember.client.GroupApiClient
import velrato.android.common.domain.api.habit.client.HabitsApiClient
import velrato.android.common.domain.api.healthstatus.ApiServerStatusApiClient
import velrato.android.common.domain.api.mapping.client.MappingApiClient
import velrato.android.common.domain.api.message.client.MessageApiClient
import velrato.android.common.domain.api.report.client.ReportApiClient
import velrato.android.common.domain.api.schedule.client.ScheduleApiClient
import retrofit2.Retrofit
import javax.inject.Inject

class RetrofitApiClient @Inject constructor() {

    /**
     * This is a field-injected lateinit property, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var microservicesRetrofitFactory: MicroservicesRetrofitFactory

    /**
     * It is built on first access and then shared by every client created from it.
     */
    private val microServicesRetrofit: Retrofit by lazy {
        microservicesRetrofitFactory.create()
    }

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Every monolith-backed client below shares this one instance, which is only created when the
     * first of them is read.
     */
    private val monolithRetroFit: Retrofit by lazy {
        monolithRetrofitFactory.create()
    }

    /**
     * Retrofit creates the implementation from the interface's annotations; the result is cached,
     * so later reads return the same client.
     */
    val bodyMetricApi: BodyMetricApiClient by lazy {
        monolithRetroFit.create(BodyMetricApiClient::class.java)
    }

    val groupApi: GroupApiClient by lazy {
        monolithRetroFit.create(GroupApiClient::class.java)
    }

    // The only client served by the microservices backend
    val habitsApi: HabitsApiClient by lazy {
        microServicesRetrofit.create(HabitsApiClient::class.java)
    }

    val challengesApi: ChallengeApiClient by lazy {
        monolithRetroFit.create(ChallengeApiClient::class.java)
    }

    val messageApi: MessageApiClient by lazy {
        monolithRetroFit.create(MessageApiClient::class.java)
    }

    private val mappingApi: MappingApiClient by lazy {
        monolithRetroFit.create(MappingApiClient::class.java)
    }

    private val clubSearchApi: ClubSearchApiClient by lazy {
        monolithRetroFit.create(ClubSearchApiClient::class.java)
    }

    val clubServicesApi: ClubServicesApiClient by lazy {
        monolithRetroFit.create(ClubServicesApiClient::class.java)
    }

    val reportApi: ReportApiClient by lazy {
        monolithRetroFit.create(ReportApiClient::class.java)
    }

    val scheduleApi: ScheduleApiClient by lazy {
        monolithRetroFit.create(ScheduleApiClient::class.java)
    }

    val bodyMetricDefinitionApi: BodyMetricDefinitionApiClient by lazy {
        monolithRetroFit.create(BodyMetricDefinitionApiClient::class.java)
    }

    private val apiServerStatus: ApiServerStatusApiClient by lazy {
        monolithRetroFit.create(ApiServerStatusApiClient::class.java)
    }

    val achievementDefinitionApi: AchievementDefinitionApiClient by lazy {
        monolithRetroFit.create(AchievementDefinitionApiClient::class.java)
    }

    val achievementInstanceApi: AchievementInstanceApiClient by lazy {
        monolithRetroFit.create(AchievementInstanceApiClient::class.java)
    }

    val foodPlanApiClient: FoodPlanApiClient by lazy {
        monolithRetroFit.create(FoodPlanApiClient::class.java)
    }
}
