package velrato.android.common.data.api.requester;

import velrato.android.common.data.http.HttpRequest;

import velrato.android.common.data.api.response.ApiResponse;

import androidx.annotation.NonNull;

import velrato.android.common.data.ZipSinglesAction;
import velrato.android.common.data.api.ApiClient;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class ApiRequester {

    @Inject
    public ApiClient apiClient;

    @Inject
    public ApiRequester() {

    }

    /**
     * Combines the given integer singles into one Single<Number> using ZipSinglesAction.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Single<Number> zip(List<? extends Single<?>> apiCalls) {
        ZipSinglesAction action = new ZipSinglesAction(apiCalls);
        return Single.create(action);
    }

    /** Sends one request through the injected ApiClient; T only names what the caller expects. */
    public <T> Single<ApiResponse> send(HttpRequest request) {
        return apiClient.request(request);
    }

    /** Sends one request through the injected ApiClient. */
    public Single<ApiResponse> executeApiRequest(HttpRequest request) {
        return apiClient.request(request);
    }

    /** Runs the requests together; emits how many there were, or the first error. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Single<Number> executeMultipleRequests(List<? extends Single<?>> requests) {
        return Single.create(new ZipSinglesAction(requests));
    }


}
