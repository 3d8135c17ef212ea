package velrato.android.common.domain.api.clubsearch.client

/** Retrofit client of the club-search endpoints; the app reaches them through request classes, so it declares no calls. */
interface ClubSearchApiClient
