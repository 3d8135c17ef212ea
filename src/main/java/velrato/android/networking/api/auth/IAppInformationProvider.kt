/*
 * Returns the AppInformation object; the implementation decides what it contains.
 */
package velrato.android.networking.api.auth

interface IAppInformationProvider {
    fun getAppInformation(): AppInformation
}
