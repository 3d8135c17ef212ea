/*
 * Holds login credentials and works out which login mode they represent.
 */
package velrato.android.networking.api.auth

data class UserCredentials(
    val username: String? = null,
    val password: String? = null,
    val fbAccessTokenExpirationTime: String? = null,
    val dataSegregatedClubId: Int? = null
) {
    /**
     * Username and password must both be non-null and non-empty.
     */
    val isLoggedInWithEmail: Boolean
        get() = !username.isNullOrEmpty() && !password.isNullOrEmpty()

    /**
     * Also requires email login, so a club id on its own gives false.
     */
    val isLoggedInDataSegregatedClub: Boolean
        get() = isLoggedInWithEmail && dataSegregatedClubId != null
}
