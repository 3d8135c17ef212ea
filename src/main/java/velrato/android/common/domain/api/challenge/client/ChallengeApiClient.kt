package velrato.android.common.domain.api.challenge.client

/** Retrofit client of the challenges endpoints; the app reaches them through request classes, so it declares no calls. */
interface ChallengeApiClient
