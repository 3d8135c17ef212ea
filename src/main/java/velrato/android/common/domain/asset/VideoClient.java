/*
 * HTTP client for video downloads that turns OkHttp callbacks into an RxJava single result. Each
 * request gets a VideoRequestCallback. Success responses reach the subscriber as a VideoResponse
 * that still holds the unread body, while I/O failures and non-success status codes reach it as an
 * HttpError.
 */
package velrato.android.common.domain.asset;

import velrato.android.common.data.api.errorhandling.HttpError;
import velrato.android.common.data.http.HttpClient;
import velrato.android.common.data.http.HttpResponse;
import velrato.android.common.domain.asset.response.VideoResponse;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.common.R;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;

public class VideoClient extends HttpClient<VideoResponse> {
    /**
     * Injected after construction; the failure callback reads the localized timeout message from
     * it.
     */
    @Inject
    public ResourceRetriever resourceRetriever;

    @Inject
    public VideoClient() {
    }

    @Override
    public HttpClient<VideoResponse>.AsyncRequestCallback createCallback(SingleSubscriber<? super VideoResponse> subscriber) {
        return new VideoRequestCallback(subscriber);
    }

    public class VideoRequestCallback extends HttpClient<VideoResponse>.AsyncRequestCallback {
        public SingleSubscriber<? super VideoResponse> subscriber;

        public VideoRequestCallback(SingleSubscriber<? super VideoResponse> subscriber) {
            super(subscriber);
            this.subscriber = subscriber;
        }

        @SuppressWarnings("checkstyle:HiddenField")
        @Override
        public void onFailure(Call call, @NotNull IOException e) {
            super.onFailure(call, e);
            // An I/O failure has no HTTP status, so one is built with code 599, the timeout
            // message, an empty body and the request's method and URL.
            HttpResponse errorResponse = new HttpResponse(599, resourceRetriever.getString(R.string.error_server_timeout), "", call.request().method(), call.request().url().toString());
            subscriber.onError(new HttpError(errorResponse));
        }

        @SuppressWarnings("checkstyle:HiddenField")
        @Override
        public void onResponse(@NotNull Call call, Response response) {
            // The body is handed over unread, so whoever receives the response must consume and
            // close the stream.
            VideoResponse videoHttpResponse = new VideoResponse(response.code(), response.message(), response.body(), response.request().method(), response.request().url().toString());

            if (response.isSuccessful()) {
                subscriber.onSuccess(videoHttpResponse);
            } else {
                // For a status outside 200 to 299, handleError runs on the response before it is
                // wrapped in the error sent to the subscriber.
                videoHttpResponse.handleError();
                subscriber.onError(new HttpError(videoHttpResponse));
            }
        }
    }

}
