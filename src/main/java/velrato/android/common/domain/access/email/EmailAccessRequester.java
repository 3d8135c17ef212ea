/*
 * Signs users in with email and password through the injected access requester using basic auth.
 * Each call builds an Rx Single whose response passes through StoreSession, which saves the
 * credentials on success. Plain sign-in also passes the response through SetPlatformLanguage.
 * Requests run on the io scheduler and results are delivered on the Android main thread. Both
 * requester fields are set by field injection, so injection must have run before either method is
 * called.
 */
package velrato.android.common.domain.access.email;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.session.AuthType;
import velrato.android.common.domain.access.SetPlatformLanguage;
import velrato.android.common.domain.api.access.AccessResponse;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.prefs.VelratoPrefs;

import app.db.sql.CommonUtils;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EmailAccessRequester {
    @Inject public IAccessRequester accessRequester;
    @Inject public UserRequester userRequester;

    @Inject
    public EmailAccessRequester() {

    }

    public Single<AccessResponse> signIn(String email, String password, String appVersion) {
        return accessRequester.getAccessWithBasicAuth(email, password, appVersion)
                .map(new StoreSession(email, password))
                .map(new SetPlatformLanguage(userRequester))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the requester's put-user variant with the counter option and skips the
     * platform-language step, so only the session is stored.
     */
    public Single<AccessResponse> signInWithOption(String email, String password,
                                                   Boolean counterOption) {
        return accessRequester.putUserWithBasicAuth(email, password, counterOption)
                .map(new StoreSession(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Non-static inner class, so each instance references its enclosing requester; it keeps the
     * exact credentials the request was sent with.
     */
    public class StoreSession implements Func1<AccessResponse, AccessResponse> {
        public final String username;
        public final String password;

        public StoreSession(String email, String password) {
            username = email;
            this.password = password;
        }

        @Override
        public AccessResponse call(AccessResponse response) {
            // Only a successful response writes anything; a failed one leaves previously saved
            // credentials and the "acount_error" key as they were.
            if (response.isSuccess()) {
                //Store the login details on success
                VelratoPrefs prefs = VelratoAppBase.prefs;
                CommonUtils.putPreference(prefs.preferences, "profile.authtype",
                        AuthType.AUTH_TYPE_BASIC_AUTH.toString());
                VelratoAppBase.prefs.setEmail(username);
                VelratoAppBase.prefs.setPassword(password);
                CommonUtils.removePreference(VelratoAppBase.prefs.preferences, "acount_error");
            }
            return response;
        }
    }
}
