/*
 * Writes coach clients through the ReplaceCoachClients and UpdateCoachClient operations and
 * returns each result as an RxJava Single. It also copies a client's fields into shared
 * preferences under "selected_coach_client.*" keys. replace wraps the client in a one-element list
 * and gives the operation saveSelectedToPrefs as its callback, so the operation decides when the
 * preferences are written. The injected mapper is passed to every operation, so it must be
 * injected before any write method runs.
 */
package velrato.android.coaching.domain.db.client

import velrato.android.coaching.domain.db.client.operation.ReplaceCoachClients
import velrato.android.coaching.domain.db.client.operation.UpdateCoachClient
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.DataMapper
import velrato.android.logging.Logger
import rx.Single
import javax.inject.Inject

class CoachClientDataMapper @Inject constructor() : DataMapper() {

    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mapper: CoachClientMapper

    /**
     * The flag is cleared on the caller's object before the Single exists, so it stays false even
     * if the Single is never subscribed or the update fails.
     */
    fun updateAsClean(coachClient: CoachClient): Single<Int> {
        coachClient.dirty = false
        return updateCoachClient(coachClient)
    }

    fun replace(coachClient: CoachClient): Single<Int> {
        val coachClients = listOf(coachClient)
        // The lambda receives whichever client ReplaceCoachClients passes in, which lets that
        // operation store the client as the selected one.
        return ReplaceCoachClients(coachClients, mapper) { saveSelectedToPrefs(it) }.toSingle()
    }

    /** Stores the client like replace and emits it. */
    fun replaceCoachClient(coachClient: CoachClient): Single<CoachClient?> = replace(coachClient).map { coachClient }

    fun updateCoachClient(coachClient: CoachClient): Single<Int> {
        return UpdateCoachClient(coachClient, mapper).toSingle()
    }

    /**
     * Each value gets its own edit() and apply(), and gender is written only when present, so a
     * null gender leaves the key's earlier value in place.
     */
    @Suppress("DEPRECATION")
    fun saveSelectedToPrefs(coachClient: CoachClient) {
        // The ids are Long but stored with toInt(), so values beyond Int range wrap; for example,
        // 4294967297 is saved as 1.
        Logger.d("Update selected coach client : local member id : " + coachClient.localMemberId)
        Logger.d("Update selected coach client : remote member id: " + coachClient.memberId)
        // Missing ids are stored as 0
        VelratoAppBase.prefs.preferences.edit().putInt(
            "selected_coach_client.user_id",
            (coachClient.userId ?: 0L).toInt()
        ).apply()
        // CoachClientRepository.getSelectedLocalMemberId reads this key back and matches it
        // against the _id column to find the selected row.
        VelratoAppBase.prefs.preferences.edit().putInt(
            "selected_coach_client.local_member_id",
            (coachClient.localMemberId ?: 0L).toInt()
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putInt(
            "selected_coach_client.member_id",
            (coachClient.memberId ?: 0L).toInt()
        ).apply()
        // If getPicture() returns null, putString with a null value acts as remove, and the key is
        // deleted.
        VelratoAppBase.prefs.preferences.edit().putString(
            "selected_coach_client.picture", coachClient.getPicture()
        ).apply()
        // A first name of "Ann" and a last name of "Lee" are stored as "Ann Lee".
        VelratoAppBase.prefs.preferences.edit().putString(
            "selected_coach_client.name",
            coachClient.firstname + " " + coachClient.lastname
        ).apply()
        // length and weight are stored as floats, matching the REAL columns in the table.
        VelratoAppBase.prefs.preferences.edit().putFloat(
            "selected_coach_client.length",
            coachClient.length
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putFloat(
            "selected_coach_client.weight",
            coachClient.weight
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putString(
            "selected_coach_client.birthday",
            coachClient.birthday
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putBoolean(
            "selected_coach_client.is_pending",
            coachClient.userActivationPending
        ).apply()
        VelratoAppBase.prefs.preferences.edit().putBoolean(
            "selected_coach_client.is_pro",
            coachClient.isPro
        ).apply()

        // getInitial() supplies the value stored for gender, not the full gender.
        coachClient.gender?.let {
            VelratoAppBase.prefs.preferences.edit().putString(
                "selected_coach_client.gender", it.getInitial()
            ).apply()
        }
    }
}
