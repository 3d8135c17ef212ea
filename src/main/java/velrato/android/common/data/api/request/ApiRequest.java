/*
 * Base of requests to the REST API. It sets the base url to the default API domain plus a version
 * segment, and adds an Accept header and the Authorization header chosen by the stored auth type.
 * HttpRequest.buildRequest combines getBaseUrl and getPath, then calls setHeaders, then
 * prepareRequest. The POST, PUT and image subclasses override prepareRequest to set the method and
 * body.
 */
package velrato.android.common.data.api.request;

import android.util.Base64;

import org.json.JSONObject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.http.HttpRequest;
import velrato.android.common.data.session.AuthType;
import velrato.android.common.injection.CommonInjector;
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInteractor;

/**
 * A request to the app's REST API: {default_domain_api}{v0|v1}/{url}, authorised as getAuthType() says.
 * Subclasses name the url through getUrl, getEndpoint, buildRequestUrl, getPath or buildUrl.
 */
public abstract class ApiRequest extends HttpRequest {

    public enum Version {
        V0("v0/"), V1("v1/");

        public final String path;

        Version(String path) {
            this.path = path;
        }
    }

    public Version getVersion() {
        return Version.V1;
    }

    /**
     * getPath, getUrl, getEndpoint, buildRequestUrl and buildUrl call each other in that order and
     * end in an empty path. A subclass overrides any one link in the chain, and overriding an
     * earlier link means the later ones are no longer called.
     */
    public String getUrl() {
        return getEndpoint();
    }

    public String getEndpoint() {
        return buildRequestUrl();
    }

    public String buildRequestUrl() {
        return buildUrl();
    }

    public String buildUrl() {
        return "";
    }

    @Override
    public String getPath() {
        return getUrl();
    }

    @Override
    public String getBaseUrl() {
        // With the default V1, a subclass whose buildUrl returns club/7/notes is sent to the API
        // domain followed by v1/club/7/notes. V0 swaps in v0/ instead.
        return CommonInjector.Companion.getComponent().platformUrl().getDefaultDomainApi() + getVersion().path;
    }

    /**
     * Null means there is no JSON body, and ApiRequestPost and ApiRequestPut then send {}.
     */
    public JSONObject getJsonBody() {
        return null;
    }

    /**
     * The auth type is read from the preferences each time headers are built, as are the email and
     * password below. Subclasses can override all three to send other credentials.
     */
    public AuthType getAuthType() {
        return AuthType.ofString(VelratoAppBase.prefs.getAuthType());
    }

    public String getUsername() {
        return VelratoAppBase.prefs.getEmail();
    }

    public String getPassword() {
        return VelratoAppBase.prefs.getPassword();
    }

    @Override
    public void setHeaders() {
        addHeader("Accept", "application/json");
        // Any other auth type gets only the Accept header.
        AuthType authType = getAuthType();
        if (authType == AuthType.AUTH_TYPE_BASIC_AUTH) {
            String credentials = getUsername() + ":" + getPassword();
            addHeader("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        } else if (authType == AuthType.AUTH_TYPE_VG_OAUTH) {
            boolean targetAccountIsTest = VelratoAppBase.prefs.preferences.getBoolean("dev.usetest", false);
            // The token comes from the interactor's current auth state when the headers are built.
            // The dev.usetest flag picks the test instance.
            String token = VgOauthAccessTokenInteractor.Companion.getInstance(VelratoAppBase.getInstance(), targetAccountIsTest).getAuthState().getAccessToken();
            addHeader("Authorization", "Bearer " + token);
        }
    }
}
