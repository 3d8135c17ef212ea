package velrato.android.common.data.api.requester;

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
    public Single<Number> zip(List<Single<Integer>> apiCalls) {
        ZipSinglesAction action = new ZipSinglesAction<>(apiCalls);
        return new Single<>(action);
    }


}
