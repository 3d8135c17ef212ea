package velrato.android.common.domain.api.usercompact.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/***
 *
 * This object maps into the response from the API. It specifies which objects we need the API to
 * send to us and how they should map to a Java object.
 *
 */
@JsonObject
public class UserCompactApiResponse extends BaseApiResponse<UserCompactJsonModel>  {
    /**
     * The mapper reads and writes this list under the JSON key "result", not "results", because
     * the field's annotation gives no name.
     */
    @JsonField public List<UserCompactJsonModel> results;

    @Override
    @NotNull public List<UserCompactJsonModel> getResults() { return results; }
}
