/*
 * HttpResponse subtype used as the API layer's response, built either from raw fields or by
 * copying the five fields of an existing HttpResponse.
 */
package velrato.android.common.data.api.response;

import velrato.android.common.data.http.HttpResponse;

/**
 * Wrapper around an HttpResponse
 */
public class ApiResponse extends HttpResponse {

    public ApiResponse(int statusCode, String statusMessage, String body, String url, String errorDetails) {
        super(statusCode, statusMessage, body, url, errorDetails);
    }

    /**
     * Copies status code, status message, body, url and error details, so httpResponse must not be
     * null.
     */
    public ApiResponse(HttpResponse httpResponse) {
        super(
                httpResponse.getStatusCode(),
                httpResponse.getStatusMessage(),
                httpResponse.body,
                httpResponse.url,
                httpResponse.errorDetails
        );
    }

}
