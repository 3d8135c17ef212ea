/*
 * Exposes an act-as-user flag and a user id for implementers to supply.
 */
package velrato.android.networking.api.auth

interface IActAsUserProvider {

    val isActAsUserEnabled: Boolean

    val userId: Long

}
