// Stand-in for Google Fit (play-services-fitness is not served): scopes and clients that answer with empty results.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Fitness {
    @JvmField val SCOPE_LOCATION_READ = Scope("https://www.googleapis.com/auth/fitness.location.read")
    @JvmField val SCOPE_ACTIVITY_READ = Scope("https://www.googleapis.com/auth/fitness.activity.read")
    @JvmField val SCOPE_BODY_READ = Scope("https://www.googleapis.com/auth/fitness.body.read")

    @JvmStatic fun getHistoryClient(context: Context, account: GoogleSignInAccount) = HistoryClient(context, account)

    @JvmStatic fun getConfigClient(context: Context, account: GoogleSignInAccount) = ConfigClient()
}

/** Reads Google Fit history; the stand-in has none, so every read succeeds empty. */
class HistoryClient(val context: Context, val account: GoogleSignInAccount) {
    fun readData(request: DataReadRequest): Task<DataReadResponse> = Tasks.forResult(DataReadResponse())
}

/** Disconnecting from the stand-in always succeeds. */
class ConfigClient {
    fun disableFit(): Task<Void?> = Tasks.forResult(null)
}
