package velrato.android.common.domain.api.schedule.client

/** Retrofit client of the schedule endpoints; the app reaches them through request classes, so it declares no calls. */
interface ScheduleApiClient
