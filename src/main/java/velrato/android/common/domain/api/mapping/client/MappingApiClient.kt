package velrato.android.common.domain.api.mapping.client

/** Retrofit client of the mapping endpoints; the app reaches them through request classes, so it declares no calls. */
interface MappingApiClient
