/*
 * Fetches food instances from the API page by page and turns each response into FoodInstance
 * entities. The inner pagination class sends each page request through the inherited apiClient.
 * Each response goes through parseAndMapResponse, which uses the injected responseParser and
 * mapper, so injection must finish before any page is parsed. When onPageLoadedListener is set,
 * each mapped page is first stored in instances and passed to the listener's handler. The page
 * itself is emitted only once the handler's Single emits.
 */
package velrato.android.common.domain.api.foodinstance.requester;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.pagination.GetAllByPaginationV0;
import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestGet;
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceApiResponseParser;
import velrato.android.common.domain.model.foodinstance.FoodInstance;
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public class FoodInstanceRequester extends ApiRequester {

    /**
     * Read directly by the static parseAndMapResponse, so it must be injected before the first
     * page is parsed.
     */
    @Inject public FoodInstanceApiResponseParser responseParser;
    @Inject public FoodInstanceMapper mapper;

    @Inject
    public FoodInstanceRequester() {
    }

    /**
     * The handler maps a page to a Single<Integer>. The Integer it emits is discarded (see the map
     * at 63), so only when it emits matters.
     */
    public interface OnPageLoadedListener {
        public abstract Func1<List<FoodInstance>, Single<Integer>> getPageHandler();
    }
    /**
     * Stays null unless set. parseResponse checks it anew for every response, so setting it later
     * only affects pages parsed afterwards.
     */
    public OnPageLoadedListener onPageLoadedListener;
    /**
     * Overwritten with each page, not appended to. It holds the latest mapped page between the
     * handler call and the final map.
     */
    public List<FoodInstance> instances = new ArrayList<>();

    /**
     * Non-static, so it can reach the enclosing requester's apiClient, listener and instances.
     */
    public class GetAllFoodInstancesByPagination extends GetAllByPaginationV0<FoodInstance> {

        public GetAllFoodInstancesByPagination() {
            super(200);
        }

        @Override
        public Single<ApiResponse> requestPage(int page, int entriesPerPage) {
            // Builds a GET request for the given page and entry count and hands it to the
            // inherited apiClient.
            return apiClient.request(new FoodInstanceApiRequestGet(page, entriesPerPage));
        }

        @Override
        public Single<List<FoodInstance>> parseResponse(ApiResponse response) {
            // Without a listener, the page is only parsed and mapped.
            if (onPageLoadedListener == null) {
                return parseAndMapResponse(FoodInstanceRequester.this, response);
            } else {
                // Keep the mapped page so it can be returned once the listener has handled it.
                return parseAndMapResponse(FoodInstanceRequester.this, response).map(new Func1<List<FoodInstance>, List<FoodInstance>>() {
                    @Override
                    public List<FoodInstance> call(List<FoodInstance> foodInstances) {
                        // Kept here so the map at 63 can return this page after the handler's
                        // Integer replaces it in the chain.
                        instances = foodInstances;
                        return foodInstances;
                    }
                })
                        .flatMap(onPageLoadedListener.getPageHandler()).map(new Func1<Integer, List<FoodInstance>>() {
                    // The handler's Integer is ignored, and the stored page is returned instead.
                    @Override
                    public List<FoodInstance> call(Integer integer) {
                        return instances;
                    }
                });
            }
        }
    }

    /**
     * Wraps the response in Single.just, decodes it into JSON models with the requester's
     * responseParser, then converts them to entities with its mapper. An exception in either step
     * is emitted as the Single's error rather than thrown here.
     */
    public static Single<List<FoodInstance>> parseAndMapResponse(FoodInstanceRequester foodInstanceRequester, ApiResponse response) {
        return Single.just(response).map(new ParseApiResponseToJsonModels<>(foodInstanceRequester.responseParser))
                .map(new MapJsonModelsToEntities<>(foodInstanceRequester.mapper));
    }
}
