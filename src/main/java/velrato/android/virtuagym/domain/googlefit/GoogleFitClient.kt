package velrato.android.virtuagym.domain.googlefit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zzo
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.zan
import com.google.android.gms.common.internal.zaq
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.DataReadResult
import com.google.android.gms.fitness.zzg
import com.google.android.gms.internal.fitness.zzdb
import com.google.android.gms.internal.fitness.zzdk
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import rx.Single
import java.util.Collections
import javax.inject.Inject

/**
 * The main class for communicating with the Google Fit client.
 */
class GoogleFitClient @Inject constructor() {
    @Inject
    lateinit var applicationContext: Context

    fun disconnect() {
        val accountSingleton: zzo = zzo.b(applicationContext)
        // The stored account is read while holding the lock on the shared account object.
        val lastSignedInGoogleSignInAccount = synchronized(accountSingleton) {
            accountSingleton.b
        }

        // Nothing is signed out when no account was stored.
        if (lastSignedInGoogleSignInAccount != null) {
            val client = Fitness.a(applicationContext, lastSignedInGoogleSignInAccount)
            val configApi = client.g
            PendingResultUtil.a(configApi.g(zzdb(configApi)))
            Preconditions.checkNotNull(GoogleSignInOptions.H2)
            val signInClient = GoogleSignInClient(applicationContext, GoogleSignInOptions.H2)
            signInClient.f()
        }
    }

    /**
     * The request runs when the Single is subscribed and blocks that thread until Google Fit
     * answers.
     */
    fun executeReadRequest(client: HistoryClient, readRequest: DataReadRequest): Single<GoogleFitReadResult> {
        return Single.create { subscriber ->
            val historyApi = client.g
            val result = historyApi.f(zzdk(historyApi, readRequest))
            val response = DataReadResponse()
            val callback = zaq(response)
            val resultContainer = PendingResultUtil.a
            val taskCompletionSource = TaskCompletionSource<Any>()
            result.b(zan(result, taskCompletionSource, callback, resultContainer))
            val task = taskCompletionSource.a

            // Tasks.await throws when called on the main thread, so subscribe on a background
            // scheduler. A failed task rethrows here and no onSuccess follows.
            val dataReadResponse = Tasks.await(task) as DataReadResponse

            val status = (dataReadResponse.a as DataReadResult).b
            val buckets = (dataReadResponse.a as DataReadResult).v2
            val dataSets = (dataReadResponse.a as DataReadResult).a
            subscriber.onSuccess(GoogleFitReadResult(status, buckets, dataSets))
        }
    }

    /**
     * Returns the stored account, or a fallback account when none is stored. The required scopes
     * are added to that account's own scope collection, not to a copy.
     */
    fun getAccountWithScopes(): GoogleSignInAccount {
        val beginScopes = Fitness.b
        val endScopes = arrayOf(Fitness.a, Fitness.SCOPE_BODY_READ)
        Preconditions.checkNotNull(applicationContext, "please provide a valid Context object")
        Preconditions.checkNotNull(beginScopes, "please provide at least one valid scope")
        val accountSingleton: zzo = zzo.b(applicationContext)
        val currentGoogleSignInAccount = synchronized(accountSingleton) {
            accountSingleton.b
        }
        // Used when no account was stored.
        val account = currentGoogleSignInAccount ?: GoogleSignInAccount.t0()
        val newAccountScopes = account.F2
        Collections.addAll(newAccountScopes, beginScopes)
        Collections.addAll(newAccountScopes, *endScopes)
        return account
    }

    fun createHistoryClient(): HistoryClient? {
        val account = getAccountWithScopes()
        // Returns null unless the account has been granted all three scopes, so callers must
        // handle a missing client.
        if (hasAllScopes(account)) {
            Preconditions.checkNotNull(account)
            return HistoryClient(applicationContext, zzg(applicationContext, account))
        } else {
            return null
        }
    }

    /**
     * The check uses the account's granted scopes, not the requested scope collection filled in by
     * getAccountWithScopes.
     */
    fun hasAllScopes(account: GoogleSignInAccount): Boolean {
        val scopes = arrayOf(Fitness.b, Fitness.a, Fitness.SCOPE_BODY_READ)
        val set = HashSet<Scope>()
        Collections.addAll(set, *scopes)
        return HashSet(account.C2).containsAll(set)
    }
}
