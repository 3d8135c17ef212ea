/*
 * Supplies a test-account flag, a club id and an error message.
 */
package velrato.android.networking.api.auth

interface ITestAccountProvider {

    val isTestAccountEnabled: Boolean

    val testAccountClubId: Long

    val errorMessage: String

}
