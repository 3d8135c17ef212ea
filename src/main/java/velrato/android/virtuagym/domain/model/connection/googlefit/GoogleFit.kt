/*
 * Describes the Google Fit connection. Whether it is enabled and connected is worked out from club
 * features and user details. Two values are kept in shared preferences under keys prefixed
 * google_fit: a connection-enabled flag and the last sync time in milliseconds. The lastSync
 * property reads through getLastSyncTime and writes the same preference key, so the two always
 * agree.
 */
package velrato.android.virtuagym.domain.model.connection.googlefit

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.model.club.ClubFeatures

import app.db.sql.CommonUtils

import javax.inject.Inject

class GoogleFit @Inject constructor() : ExternalConnection(), ExternalConnection.Syncable {

    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails

    override fun getLastSyncTime(): Timestamp {
        // With no stored value this yields 0 milliseconds, which is the epoch.
        val lastSync = VelratoAppBase.prefs.sharedPreferences.getLong(PREF_LAST_SYNC, 0)
        return Timestamp.FACTORY.fromMillis(lastSync)
    }

    /**
     * Being connected depends only on the user lacking coaching features, not on the stored
     * connection-enabled flag.
     */
    override fun isConnected(): Boolean {
        return !userDetails.hasCoachingFeatures()
    }

    override fun isEnabled(): Boolean {
        return clubFeatures.isActivityCalendarEnabled && !userDetails.hasCoachingFeatures()
    }

    /** The last Google Fit read that was stored; setting it records a new one. */
    var lastSync: Timestamp
        get() = getLastSyncTime()
        set(value) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so an immediate read of lastSync already sees the new value.
            VelratoAppBase.prefs.sharedPreferences.edit().putLong(PREF_LAST_SYNC, value.toMillis()).apply()
        }

    fun isConnectionEnabled(): Boolean {
        // Reads false until disableConnection or other code stores a value under this key.
        return VelratoAppBase.prefs.getBoolean(PREF_CONNECTION_ENABLED, false)
    }

    fun disableConnection() {
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.sharedPreferences, PREF_CONNECTION_ENABLED, false)
    }

    companion object {
        private const val KEY = "google_fit"
        private const val PREF_CONNECTION_ENABLED = "$KEY.connection_enabled"
        private const val PREF_LAST_SYNC = "$KEY.last_sync"
    }

}
