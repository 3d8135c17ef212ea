/*
 * HTTP response that keeps the raw OkHttp body alongside the status details.
 */
package velrato.android.common.domain.asset.response;

import velrato.android.common.data.http.HttpResponse;

import okhttp3.ResponseBody;

public class VideoResponse extends HttpResponse {

    public ResponseBody body2;

    public VideoResponse(int statusCode, String requestMessage, ResponseBody body, String errorCookie, String url) {
        // Passes an empty string as the base body, so the stream is reachable only through body2.
        super(statusCode, requestMessage, "", errorCookie, url);

        this.body2 = body;
    }

}
