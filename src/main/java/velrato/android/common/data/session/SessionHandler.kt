package velrato.android.common.data.session

/**
 * Ends the user's session; each app says what that involves (FitnessSessionHandler).
 */
interface SessionHandler {

    /** Forgets the session without clearing local data. */
    suspend fun dropSession()

    /** Forgets the logged-in user and their local data. */
    suspend fun clearSession()

    suspend fun logout()
}
