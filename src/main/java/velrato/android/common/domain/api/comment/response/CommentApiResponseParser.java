/*
 * Binds the shared ApiResponseParser to CommentApiResponse and CommentJsonModel.
 * getApiResponseType hands out the response class as a runtime Class object, which the generic
 * type parameters alone cannot provide because of erasure.
 */
package velrato.android.common.domain.api.comment.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel;

import javax.inject.Inject;

public class CommentApiResponseParser extends ApiResponseParser<CommentApiResponse, CommentJsonModel> {

    @Inject
    public CommentApiResponseParser() {

    }

    @Override
    public Class<CommentApiResponse> getApiResponseType() {
        return CommentApiResponse.class;
    }

}
