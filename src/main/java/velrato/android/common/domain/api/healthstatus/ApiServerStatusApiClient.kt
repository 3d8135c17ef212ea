package velrato.android.common.domain.api.healthstatus

/** Retrofit client of the API server status endpoint; no calls are made through it. */
interface ApiServerStatusApiClient
