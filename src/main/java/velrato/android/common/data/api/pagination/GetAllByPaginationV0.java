/*
 * Rx Single source that fetches every page of a paged API and emits all the items as one list.
 * Each subscription starts at page 1. The subclass's requestPage fetches a page, parseResponse
 * turns it into items, and ParseResult pairs those items with the response. OnSuccessNextPage then
 * appends the items to the shared results list and either requests the next page or emits results.
 * Errors from a request go to the subscriber through OnErrorPassThrough.
 */
package velrato.android.common.data.api.pagination;

import android.util.Pair;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.errorhandling.HttpError;
import velrato.android.common.data.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class GetAllByPaginationV0<ObjectType> implements Single.OnSubscribe<List<ObjectType>> {

    /**
     * Lives on the instance and collects the items of every page fetched so far.
     */
    public List<ObjectType> results;

    /**
     * Pages chain recursively: the success action for page n carries n + 1, so each request is
     * sent only after the previous page has been parsed.
     */
    public final void fetchPage(int nextPage, SingleSubscriber<? super List<ObjectType>> singleSubscriber) {
        Action1<HttpError> error;
        Action1 success;
        success = new OnSuccessNextPage(nextPage + 1, singleSubscriber);
        error = new OnErrorPassThrough(singleSubscriber);
        this.requestPage(nextPage, this.pageSize).flatMap(new ParseResult()).subscribe(success, (Action1) error);
    }
    
    public abstract Single<List<ObjectType>> parseResponse(ApiResponse apiResponse);

    public abstract Single<ApiResponse> requestPage(@IntRange(from = 1L) int page, @IntRange(from = 1L) int limit);

    /**
     * Items per page: sent as the limit and compared with each page's count to decide whether
     * another page follows.
     */
    public int pageSize;

    public class OnSuccessNextPage implements Action1<Pair<ApiResponse, List<ObjectType>>> {

        public final int nextPage;
        public final SingleSubscriber<? super List<ObjectType>> subscriber;

        public OnSuccessNextPage(int nextPage, SingleSubscriber<? super List<ObjectType>> subscriber) {

            this.nextPage = nextPage;
            this.subscriber = subscriber;
        }

        @Override
        public void call(Pair<ApiResponse, List<ObjectType>> apiResponseListPair) {
            // Items are appended before the check, so the last page is included in what is
            // emitted.
            results.addAll(apiResponseListPair.second);
            boolean hasNextPage = false;
            // The body's result_count field decides first. With pageSize 20, a result_count of 20
            // fetches another page and 7 ends the loop. A body that is not a JSON object or lacks
            // the field falls back to counting the parsed items.
            try {
                JSONObject jsonObject = new JSONObject(apiResponseListPair.first.body);
                int resultCount = jsonObject.getInt("result_count");
                hasNextPage = resultCount == pageSize;
            } catch (JSONException e) {
                hasNextPage = (apiResponseListPair).second.size() == pageSize;
            }

            // A final page with exactly pageSize items triggers one more request; that page then
            // ends the loop if its count is 0.
            if (hasNextPage) {
                fetchPage(nextPage, subscriber);
            } else {
                subscriber.onSuccess(results);
            }
        }
    }

    public class OnErrorPassThrough implements Action1<HttpError> {

        public SingleSubscriber<? super List<ObjectType>> subscriber;

        public OnErrorPassThrough(SingleSubscriber<? super List<ObjectType>> subscriber) {

            this.subscriber = subscriber;
        }

        @Override
        public void call(HttpError httpError) {
            subscriber.onError(httpError);
        }
    }

    /**
     * Yields a (response, items) pair so the success action sees both the raw body, for
     * result_count, and the parsed items.
     */
    public class ParseResult implements Func1<ApiResponse, Single<Pair<ApiResponse, List<ObjectType>>>> {

        private ParseResult() {
        }

        @Override
        public Single<Pair<ApiResponse, List<ObjectType>>> call(ApiResponse apiResponse) {
            return GetAllByPaginationV0.this.parseResponse(apiResponse).map(new Func1<List<ObjectType>, Pair<ApiResponse, List<ObjectType>>>() {
                @Override
                public Pair<ApiResponse, List<ObjectType>> call(List<ObjectType> objectList) {
                    return new Pair<>(apiResponse, objectList);
                }
            });
        }
    }

    @Override
    public void call(SingleSubscriber<? super List<ObjectType>> subscriber) {
        // Every subscription begins at page 1.
        fetchPage(1, subscriber);
    }

    public GetAllByPaginationV0(int pageSize) {
        this.results = new ArrayList<>();
        this.pageSize = pageSize;
    }

}
