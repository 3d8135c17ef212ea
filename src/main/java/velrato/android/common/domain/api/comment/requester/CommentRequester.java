/*
 * Loads comments from the API as an RxJava Single. The inherited apiClient sends the GET request.
 * The injected CommentApiResponseParser turns the raw response into comment JSON models, and the
 * injected CommentMapper converts those into Comment domain objects.
 */
package velrato.android.common.domain.api.comment.requester;

import androidx.annotation.NonNull;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.domain.api.comment.response.CommentApiResponseParser;
import velrato.android.common.domain.model.comment.Comment;
import velrato.android.common.domain.model.comment.CommentMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class CommentRequester extends ApiRequester {

    @Inject public CommentApiResponseParser commentApiResponseParser;
    @Inject public CommentMapper commentMapper;

    @Inject
    public CommentRequester() {}

    @NonNull
    public final Single<List<Comment>> loadComments(ApiRequestGet apiRequest) {
        // The two map steps must stay in this order because the mapper consumes the parser's JSON
        // models. An exception thrown in either step reaches the subscriber as the Single's error.
        return apiClient.request(apiRequest)
                .map(new ParseApiResponseToJsonModels<>(commentApiResponseParser))
                .map(new MapJsonModelsToEntities<>(commentMapper));
    }

}
