/*
 * Holds the parsed body of a comment response. The JSON "result" array becomes the results list,
 * which getResults returns for the shared response-handling path.
 */
package velrato.android.common.domain.api.comment.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class CommentApiResponse extends BaseApiResponse<CommentJsonModel> {
    /**
     * The Java field is plural, but it binds to the singular JSON key result.
     */
    @JsonField(name = "result")
    public List<CommentJsonModel> results;

    @NotNull
    @Override
    public List<CommentJsonModel> getResults() {
        return results;
    }

}
