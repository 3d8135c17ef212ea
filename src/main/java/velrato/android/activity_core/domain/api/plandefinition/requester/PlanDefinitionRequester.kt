/*
 * Fetches workout plan definitions from the server for five sources (platform, the user's clubs,
 * one content club, the user's own and the used ones) and maps them to domain models. Each public
 * method picks a sync timestamp option and a request lambda. getAll reads the stored timestamp,
 * requests pages until a short one arrives, and maps all collected JSON models in one call. The
 * timestamp is only read here, never advanced.
 */
package velrato.android.activity_core.domain.api.plandefinition.requester

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel
import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionGetResponse
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.CommonSyncTimestampTracker.Options
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject

/**
 * Downloads plan definitions changed since the matching sync time, page by page. A failed page
 * throws HttpException.
 */
open class PlanDefinitionRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: PlanDefinitionMapper

    @Inject
    lateinit var coreApiClient: ActivityCoreApiClient

    /**
     * Read from coreApiClient on every access, so it is used only after injection has set the
     * client.
     */
    private val api get() = coreApiClient.planDefinitionApi

    suspend fun getPlatform() = getAll(Options.PLAN_DEFINITION) { since, page -> api.get(since, PAGE_SIZE, page) }

    suspend fun getClub() = getAll(Options.PLAN_DEFINITION_CLUB) { since, page -> api.get(since, PAGE_SIZE, page, "mine") }

    /**
     * The content club id doubles as the tracker id, so each content club keeps its own sync time.
     */
    suspend fun getFromContentClub(contentClubId: Long, clubId: Long) =
        getAll(Options.PLAN_DEFINITION_SUBSCRIBED_CLUB, contentClubId) { since, page ->
            api.get(since, PAGE_SIZE, page, clubId.toString(), contentClubId)
        }

    suspend fun getMine() = getAll(Options.PLAN_DEFINITION_MINE) { since, page -> api.getForUser("mine", since, PAGE_SIZE, page) }

    suspend fun getUsed() = getAll(Options.PLAN_DEFINITION_USED) { since, page -> api.getForUser("used", since, PAGE_SIZE, page) }

    private suspend fun getAll(
        option: Options,
        id: Long = 0,
        request: suspend (since: Long, page: Int) -> Response<PlanDefinitionGetResponse>
    ): List<PlanDefinition> {
        val since = CommonSyncTimestampTracker.getTracker(option, id).syncTimestamp
        val models = ArrayList<PlanDefinitionJsonModel>()
        var page = 1
        while (true) {
            val response = request(since, page)
            // A failed response has no body, and a body without a result also counts as failure;
            // the exception drops the pages already read.
            val result = response.body()?.result ?: throw HttpException(response)
            models.addAll(result)
            // A page shorter than PAGE_SIZE is the last one. With 250 plans, pages 1 and 2 bring
            // 100 each and page 3 brings 50, so three requests are made. With exactly 200, an
            // empty third page ends the loop.
            if (result.size < PAGE_SIZE) break
            page++
        }
        return mapper.mapJsonModels(models)
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
