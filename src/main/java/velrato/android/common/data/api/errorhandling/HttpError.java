/*
 * Throwable that carries the failed HttpResponse and uses that response's status message as its
 * own exception message.
 */
package velrato.android.common.data.api.errorhandling;

import velrato.android.common.data.http.HttpResponse;

/**
 * Error that occurs on an HTTP error response
 */
public class HttpError extends Throwable {

    public HttpResponse response;

    public HttpError(HttpResponse response) {
        super(response.getStatusMessage());
        this.response = response;
    }

    public String getErrorMessage() {
        return response.getStatusMessage();
    }

    /**
     * True only for status codes 404 and 420; any other code, including other 4xx codes, gives
     * false.
     */
    public boolean isNotFoundOrTooManyRequests() {
        int statusCode = response.statusCode;
        return statusCode == 404 || statusCode == 420;
    }

}
