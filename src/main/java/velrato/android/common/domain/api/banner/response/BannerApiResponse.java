/*
 * Banner endpoint response whose mapper fills results from the JSON key "result" (not "results");
 * getResults hands back that same list object.
 */
package velrato.android.common.domain.api.banner.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class BannerApiResponse extends BaseApiResponse<BannerJsonModel> {

    @JsonField public List<BannerJsonModel> results;

    @NotNull
    @Override
    public List<BannerJsonModel> getResults() {
        return results;
    }

}
