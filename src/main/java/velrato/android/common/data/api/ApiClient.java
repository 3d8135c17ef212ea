/*
 * Sends HTTP requests through the HttpClient base and gives each outcome back as an RxJava Single
 * of ApiResponse. request() first stops PUT, POST and DELETE calls made under a test account and
 * answers them locally with a 499 error; every other request goes to the base class. For async
 * calls, createCallback supplies an ApiRequestCallback that builds an ApiResponse from the OkHttp
 * result. Each failure goes to the injected ApiErrorHandler before the subscriber receives an
 * HttpError, and only responses that ApiResponse reports as successful reach onSuccess.
 */
package velrato.android.common.data.api;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.api.errorhandling.HttpError;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.data.http.HttpClient;
import velrato.android.common.data.http.HttpRequest;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.common.R;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;

public class ApiClient extends HttpClient<ApiResponse> {
    /**
     * Dagger fills both fields after the constructor has run, so they are null until injection.
     * Both request() and the callbacks read them.
     */
    @Inject
    public ApiErrorHandler errorHandler;
    @Inject
    public ResourceRetriever resourceRetriever;

    /**
     * Connects OkHttp's asynchronous callback to one SingleSubscriber, which gets exactly one
     * onSuccess or onError for each call.
     */
    public class ApiRequestCallback extends AsyncRequestCallback {
        public SingleSubscriber<? super ApiResponse> subscriber;

        public ApiRequestCallback(SingleSubscriber<? super ApiResponse> singleSubscriber) {
            super(singleSubscriber);
            this.subscriber = singleSubscriber;
        }

        @Override
        public void onFailure(Call call, @NotNull IOException e) {
            super.onFailure(call, e);
            ApiResponse apiResponse = new ApiResponse(599, ApiClient.this.resourceRetriever.getString(R.string.error_server_timeout), "", call.request().method(), call.request().url().toString());
            // The error handler sees the failure before the subscriber is told, and the same
            // pattern holds for HTTP errors in onResponse.
            ApiClient.this.errorHandler.handleError(apiResponse);
            this.subscriber.onError(new HttpError(apiResponse));
        }

        @Override
        public void onResponse(@NotNull Call call, Response response) throws IOException {
            // The whole body is read into a String before close(), because an OkHttp body can be
            // read only once and must be closed to free the connection.
            ApiResponse apiResponse = new ApiResponse(response.code(), response.message(), response.body().string(), response.request().method(), response.request().url().toString());
            response.body().close();
            if (apiResponse.isSuccess()) {
                this.subscriber.onSuccess(apiResponse);
                return;
            }
            ApiClient.this.errorHandler.handleError(apiResponse);
            this.subscriber.onError(new HttpError(apiResponse));
        }
    }

    @Inject
    public ApiClient() {
    }

    /**
     * Binds each async call to its subscriber through a new ApiRequestCallback.
     */
    @Override
    public HttpClient.AsyncRequestCallback createCallback(SingleSubscriber singleSubscriber) {
        return new ApiRequestCallback(singleSubscriber);
    }

    @Override
    public Single<ApiResponse> request(HttpRequest httpRequest) {
        // String.matches must match the whole method name, so "POST" is blocked while "GET" and
        // "PATCH" go through normally. Without a test account, every method goes through.
        if (!VelratoAppBase.prefs.hasTestAccount() || !httpRequest.buildRequest().method().matches("PUT|POST|DELETE")) {
            return super.request(httpRequest);
        }
        // The test account may not send modifying requests.
        Request request = httpRequest.buildRequest();
        // Status 499 marks this local refusal. No network call is made, and the handler and
        // subscriber see the same HttpError path as a server error.
        ApiResponse apiResponse = new ApiResponse(499, this.resourceRetriever.getString(R.string.apple_test_account_action_unsupported_action), "", request.method(), request.url().toString());
        this.errorHandler.handleError(apiResponse);
        return Single.error(new HttpError(apiResponse));
    }
}
