/*
 * Syncs habits both ways between the local database and the habits API, as a SyncTask for Habit.
 * Downloads go through loadPage: it fetches a page, maps it to habits, replaces the stored ones
 * with ReplaceHabits, then passes the paging data to handlePagination. Uploads go through
 * sendPostRequest for habits without a server copy and sendPutRequest for habits with a remoteId.
 * A successful upload clears the dirty flag and writes the habit back. A 4xx failure deletes the
 * local habit, and every thrown exception is logged and swallowed. All collaborators are built
 * once in init and then shared by these methods.
 */
package velrato.android.features.habits.domain.sync

import kotlinx.coroutines.rx1.await

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsUserProvider
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MicroservicesRetrofitFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.TestAccountProvider
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.habit.requestbody.HabitPutRequestBody
import velrato.android.common.domain.api.habit.requestbody.HabitRequestBody
import velrato.android.common.domain.api.habit.response.HabitPostResponse
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.operation.DeleteHabit
import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.DaggerHabitDatabaseOperationComponent
import velrato.android.logging.Logger
import velrato.android.networking.api.extension.has4XXError
import javax.inject.Inject
import retrofit2.Response

class HabitsSync : SyncTask<Habit>() {
    @Inject
    lateinit var habitRepository: HabitRepository

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var apiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var habitMapper: HabitMapper

    init {
        DaggerHabitDatabaseOperationComponent.builder()
            .setApplicationComponent(CommonInjector.provideApplicationComponent())
            .build()
            .also {
                // The repository gets its own HabitMapper, separate from the habitMapper field set
                // further down.
                habitRepository = HabitRepository().apply {
                    mapper = HabitMapper()
                    userDetails = it.provideUserDetails()
                }
                habitDataMapper = HabitDataMapper()

                // Both Retrofit factories share one credentials provider, run-before-request hook
                // and context. Each gets its own fresh CertificateTransparencyProvider and
                // AppInformationProvider.
                apiClient = RetrofitApiClient().apply {
                    microservicesRetrofitFactory = MicroservicesRetrofitFactory().apply {
                        userDetails = it.provideUserDetails()
                        context = it.applicationComponent.provideContext()
                        userCredentialsProvider = it.provideUserCredentialsProvider()
                        certificateTransparencyProvider = CertificateTransparencyProvider()
                        appInformationProvider = AppInformationProvider()
                        runBeforeEachApiRequest = it.provideRunBeforeEachApiRequest()
                    }
                    monolithRetrofitFactory = MonolithRetrofitFactory().apply {
                        platformUrl = it.applicationComponent.providePlatformUrl()
                        userCredentialsProvider = it.provideUserCredentialsProvider()
                        actAsUserProvider = ActAsUserProvider()
                        testAccountProvider = TestAccountProvider().apply {
                            this.resourceRetriever = it.applicationComponent.provideResourceRetriever()
                        }
                        certificateTransparencyProvider = CertificateTransparencyProvider()
                        appInformationProvider = AppInformationProvider()
                        runBeforeEachApiRequest = it.provideRunBeforeEachApiRequest()
                        context = it.applicationComponent.provideContext()
                    }
                }

                userDetails = it.provideUserDetails()

                habitMapper = HabitMapper()
            }
    }

    /**
     * Hands the base class the repository built in init.
     */
    override fun getRepository(): SyncableObjectRepository<Habit> {
        return habitRepository
    }

    // Deletes the local habit when the server answered with a client (4xx) error.
    fun deleteIfClientError(response: Response<HabitPostResponse>, habit: Habit) {
        // The delete is subscribed fire-and-forget, so its result and errors are not observed.
        // Non-4xx failures such as 5xx leave the habit untouched and still dirty.
        if (response.has4XXError()) {
            DeleteHabit(habit).toSingle().subscribe()
        }
    }

    fun getSyncUserId(): Long {
        // The path names the logged-in user; a user id of 0 is sent as 1, so the request path
        // still has a valid id.
        if (userDetails.loggedInUserId == 0) {
            return 1L
        } else {
            return userDetails.loggedInUserId.toLong()
        }
    }

    override suspend fun loadPage(page: Int) {
        try {
            // This local shadows the apiClient field; the right side still reads the field,
            // because the local is not yet defined.
            val apiClient = apiClient.habitsApi
            // The arguments are the sync user id, the active user id, the Long stored under the
            // preference key habit.sync (0 when absent), the page number and a page size of 200.
            val response = apiClient.getHabitsAsync(
                getSyncUserId(),
                userDetails.activeUserId,
                VelratoAppBase.prefs.getLong("habit.sync", 0L),
                page,
                200
            )

            // A failed response returns quietly: no local rows change and handlePagination is not
            // called for this page.
            if (!response.isSuccessful) return

            // An empty body makes the !! throw, which the catch below logs.
            val responseBody = response.body()!!
            val habits = this@HabitsSync.habitMapper.fromJsonModels(responseBody.data)
            val replaceHabitDatabaseOperation = ReplaceHabits(habits)
            replaceHabitDatabaseOperation.execute()

            // Paging runs only after the page has been written locally, so an exception in mapping
            // or replacing stops it.
            handlePagination(
                responseBody.meta,
                responseBody.timestamp
            )
        } catch (e: Exception) {
            // Every exception ends here, so callers of loadPage always see a normal return.
            Logger.recordException(e)
        }
    }

    override suspend fun sendPostRequest(dirtyObject: Habit) {
        try {
            val habitApi = apiClient.habitsApi
            // enabled is sent as 1 or 0, the fifth field is always 1, and the created time goes as
            // a Unix timestamp.
            val response = habitApi.postHabitAsync(
                HabitRequestBody(
                    dirtyObject.typeTechnicalValue,
                    dirtyObject.preferredDaysTechnicalString,
                    dirtyObject.dailyGoal,
                    if (dirtyObject.enabled) 1 else 0,
                    1,
                    dirtyObject.created.toUnixTimestamp()
                ),
                getSyncUserId(),
                userDetails.activeUserId
            )

            if (!response.isSuccessful) {
                deleteIfClientError(response, dirtyObject)
                return
            }

            // Both changes are made on the in-memory object first and reach the database only
            // through updateHabits below.
            dirtyObject.dirty = false
            dirtyObject.remoteId = response.body()!!.data.guid

            // await from kotlinx.coroutines.rx1 suspends this coroutine until the update emits, so
            // the method returns only after the write.
            habitDataMapper
                .updateHabits(listOf(dirtyObject))
                .await()
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }

    override suspend fun sendPutRequest(dirtyObject: Habit) {
        try {
            val habitApi = apiClient.habitsApi
            // Unlike the POST, this body carries only the enabled flag, the constant 1 and the
            // modified time. The remoteId!! throws before any request when the habit has no server
            // id, and that exception is logged below.
            val response = habitApi.putHabitAsync(
                HabitPutRequestBody(
                    if (dirtyObject.enabled) 1 else 0,
                    1,
                    dirtyObject.modified.toUnixTimestamp()
                ),
                getSyncUserId(),
                userDetails.activeUserId,
                dirtyObject.remoteId!!
            )

            if (!response.isSuccessful) {
                deleteIfClientError(response, dirtyObject)
                return
            }

            // remoteId is kept as is, since the PUT already addressed the habit by it.
            dirtyObject.dirty = false

            habitDataMapper
                .updateHabits(listOf(dirtyObject))
                .await()
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }

    companion object
}
