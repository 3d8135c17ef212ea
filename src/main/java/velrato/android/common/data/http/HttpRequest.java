/*
 * Builds an OkHttp Request from overridable parts. buildRequest starts a fresh builder at
 * getBaseUrl() + getPath(), then calls setHeaders, then prepareRequest, which by default calls
 * setRequestMethod and then setRequestBody.
 */
package velrato.android.common.data.http;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request: getBaseUrl() + getPath() is the address; subclasses add headers, method and body.
 */
public abstract class HttpRequest {

    /**
     * Replaced on every buildRequest, so anything set on it beforehand is dropped.
     */
    protected Request.Builder builder = new Request.Builder();

    public String getBaseUrl() {
        return "";
    }

    public String getPath() {
        return "";
    }

    public void setHeaders() {
    }

    public void setRequestMethod() {
    }

    public void setRequestBody() {
    }

    public void prepareRequest() {
        setRequestMethod();
        setRequestBody();
    }

    public void setMethodGet() {
        builder.get();
    }

    public void setMethod(String method, RequestBody body) {
        builder.method(method, body);
    }

    public void addHeader(String name, String value) {
        // header() replaces an earlier value with the same name instead of adding a second one.
        builder.header(name, value);
    }

    public Request buildRequest() {
        builder = new Request.Builder().url(getBaseUrl() + getPath());
        setHeaders();
        prepareRequest();
        return builder.build();
    }
}
