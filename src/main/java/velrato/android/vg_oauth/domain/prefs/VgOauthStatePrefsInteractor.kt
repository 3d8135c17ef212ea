package velrato.android.vg_oauth.domain.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.AnyThread

import velrato.android.logging.Logger

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.Preconditions

import org.json.JSONException

/**
 * This interactor is for saving all necessary information in SharedPreferences, that we need when logging-in through OAuth.
 * The instance is obtained through [Companion.getInstance].
 */
internal class VgOauthStatePrefsInteractor private constructor(context: Context) {

    /**
     * SharedPrefs to manage and persist the OAuth state
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("AuthState", Context.MODE_PRIVATE)

    private val lock = ReentrantLock()

    private val currentAuthState = AtomicReference<AuthState>()

    /**
     * The current authorization state.
     */
    val authState: AuthState
        get() {
            // A cached state is returned without taking the lock, so repeated reads after the
            // first cost no disk access.
            if (currentAuthState.get() != null) {
                return currentAuthState.get()
            }

            // The lock serialises this read with writes in saveAuthState, so a read never sees a
            // half-written state.
            lock.lock()
            val state: AuthState
            try {
                val currentState = prefs.getString("state", null)
                if (currentState != null) {
                    state = try {
                        AuthState.jsonDeserialize(currentState)
                    } catch (ex: JSONException) {
                        // Stored JSON that cannot be parsed is dropped and replaced by an empty
                        // AuthState rather than failing the caller.
                        Logger.logMessage("Failed to deserialize stored auth state - discarding" + ex.message)
                        AuthState()
                    }
                } else {
                    state = AuthState()
                }
            } finally {
                lock.unlock()
            }

            // If another thread cached a state while this one was reading, its value wins, so
            // every caller ends up with the same instance.
            if (!currentAuthState.compareAndSet(null, state)) {
                return currentAuthState.get()
            } else {
                return state
            }
        }

    /**
     * Replaces the current authorization state.
     */
    fun saveAuthState(state: AuthState?): AuthState? {
        lock.lock()
        try {
            val editor = prefs.edit()
            if (state == null) {
                editor.remove("state")
            } else {
                editor.putString("state", state.jsonSerializeString())
            }
            // commit() is synchronous and reports failure, which is turned into an exception so
            // the in-memory state is never updated after a failed write.
            if (!editor.commit()) {
                throw IllegalStateException("Failed to write state to shared prefs")
            }
        } finally {
            lock.unlock()
        }

        // The cache is updated only after the write succeeded, outside the lock; a null state
        // clears the cache so the next read reloads from prefs.
        currentAuthState.set(state)
        return state
    }

    /**
     * Updates the authorization state with the given authorization response or authorization exception
     * (exactly one of them must be non-null), which is then written to the store.
     */
    fun updateAuthState(authResponse: AuthorizationResponse?, authException: AuthorizationException?): AuthState? {
        val authState = this.authState
        // Passing both or neither of the two arguments fails here, before anything is written.
        Preconditions.checkArgument((authException != null) xor (authResponse != null), "exactly one of authResponse or authException should be non-null")

        // AppAuth's own update: an authorization error (type 1) is recorded; a new response
        // replaces the last one and clears the token, config and scope from an earlier exchange.
        authState.update(authResponse, authException)

        saveAuthState(authState)
        return authState
    }

    companion object {
        /**
         * Weakly held shared instance, which can be accessed with the [getInstance] method
         */
        private val instance: AtomicReference<WeakReference<VgOauthStatePrefsInteractor>> =
            AtomicReference<WeakReference<VgOauthStatePrefsInteractor>>(WeakReference(null))

        /**
         * Singleton getter for this interactor
         * @param context [Context] needed to create the SharedPreferences object. It is only used when a new instance has to be created.
         */
        @AnyThread
        fun getInstance(context: Context): VgOauthStatePrefsInteractor {
            // The instance is held weakly, so it may have been collected and has to be rebuilt.
            var instance = this.instance.get().get()
            // Check and set are not atomic: two threads can each create an instance, and the last
            // set wins while the other caller keeps its own copy.
            if (instance == null) {
                // The application context is used so the weakly held instance never keeps an
                // Activity alive.
                instance = VgOauthStatePrefsInteractor(context.applicationContext)
                this.instance.set(WeakReference(instance))
            }

            return instance
        }
    }
}
