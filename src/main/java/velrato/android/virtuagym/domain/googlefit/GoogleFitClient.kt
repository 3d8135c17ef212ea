/*
 * Wraps the Google sign-in and Fitness APIs around the application context. Scope handling is
 * split in two: getAccountWithScopes yields an account with the three read scopes requested, and
 * hasAllScopes checks whether they were actually granted. createHistoryClient returns a client
 * only when they were. executeReadRequest runs a read on such a client synchronously inside a
 * Single, and disconnect undoes the connection for the stored account.
 */
package velrato.android.virtuagym.domain.googlefit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.request.DataReadRequest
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
        // With no stored account there is nothing to disable or sign out, so the method does
        // nothing.
        val lastSignedInGoogleSignInAccount = GoogleSignIn.getLastSignedInAccount(applicationContext)

        if (lastSignedInGoogleSignInAccount != null) {
            // Disabling Fit and signing out are both started here without waiting on the tasks
            // they return.
            Fitness.getConfigClient(applicationContext, lastSignedInGoogleSignInAccount).disableFit()
            val signInClient = GoogleSignIn.getClient(applicationContext, GoogleSignInOptions.DEFAULT_SIGN_IN)
            signInClient.signOut()
        }
    }

    fun executeReadRequest(client: HistoryClient, readRequest: DataReadRequest): Single<GoogleFitReadResult> {
        return Single.create { subscriber ->
            val task = client.readData(readRequest)

            // Tasks.await blocks until the read finishes and may not be called on the main thread,
            // so callers must subscribe on a background scheduler, as GoogleFitBodyInteractor
            // does.
            val dataReadResponse = Tasks.await(task)

            subscriber.onSuccess(GoogleFitReadResult(dataReadResponse.status, dataReadResponse.buckets, dataReadResponse.dataSets))
        }
    }

    fun getAccountWithScopes(): GoogleSignInAccount {
        // The stored account (or a default one when none is stored) with the scopes added to its
        // requested scopes.
        return GoogleSignIn.getAccountForScopes(applicationContext, Fitness.SCOPE_ACTIVITY_READ, Fitness.SCOPE_LOCATION_READ, Fitness.SCOPE_BODY_READ)
    }

    fun createHistoryClient(): HistoryClient? {
        val account = getAccountWithScopes()
        // Returns null rather than a client when any of the three scopes is missing, which callers
        // treat as having no Fit access.
        if (hasAllScopes(account)) {
            Preconditions.checkNotNull(account)
            return Fitness.getHistoryClient(applicationContext, account)
        } else {
            return null
        }
    }

    fun hasAllScopes(account: GoogleSignInAccount): Boolean {
        val scopes = arrayOf(Fitness.SCOPE_ACTIVITY_READ, Fitness.SCOPE_LOCATION_READ, Fitness.SCOPE_BODY_READ)
        val set = HashSet<Scope>()
        Collections.addAll(set, *scopes)
        // Granted scopes are copied into a set so order and duplicates do not matter; if any one
        // of the three is absent, the result is false.
        return HashSet(account.grantedScopes).containsAll(set)
    }
}
