/*
 * Holds the status, message, body, error details and url of a finished HTTP exchange and
 * classifies it as a success or an auth error; logError records it as an HttpError.
 */
package velrato.android.common.data.http;

import android.text.TextUtils;

import velrato.android.common.data.api.errorhandling.HttpError;
import velrato.android.logging.Logger;

public class HttpResponse {

    public int statusCode;
    public String statusMessage;
    public String body;
    public String errorDetails;
    public String url;

    public HttpResponse(int statusCode, String statusMessage, String body, String errorDetails, String url) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.body = body;
        this.url = url;
        this.errorDetails = errorDetails;
    }

    /** What was requested, for logs: the request url. */
    public String getRequestDetails() {
        return url;
    }

    public int getStatusCode() {
        // A status of zero or below, such as a response that never got one, is reported as -4;
        // isSuccess and isAuthError read the raw field instead.
        return statusCode > 0 ? statusCode : -4;
    }

    public String getStatusMessage() {
        return TextUtils.isEmpty(statusMessage) ? "No statusMessage in result" : statusMessage;
    }

    public boolean isSuccess() {
        // Only the 2xx range counts: 204 is a success, while 199 and 300 are not.
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean isAuthError() {
        return statusCode == 401 || statusCode == 403 || statusCode == 450 || statusCode == 427 || statusCode == 428;
    }

    /** Records the failed response (same as logError). */
    public void handleError() {
        logError();
    }

    public void logError() {
        // Both branches record the same HttpError, so every code, including the -4 fallback that
        // lands in default, is logged the same way.
        switch (getStatusCode()) {
            case 401:
            case 420:
            case 450:
            case 503:
            case 599:
            case 403:
            case 404:
            case 427:
            case 428:
                Logger.recordException(new HttpError(this));
                break;
            default:
                Logger.recordException(new HttpError(this));
                break;
        }
    }
}
