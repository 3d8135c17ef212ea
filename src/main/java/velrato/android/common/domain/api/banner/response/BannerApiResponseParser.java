/*
 * Injectable parser for banner responses; its only job here is to report BannerApiResponse.class
 * as the response type for the ApiResponseParser base class to use.
 */
package velrato.android.common.domain.api.banner.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel;

import javax.inject.Inject;

public class BannerApiResponseParser extends ApiResponseParser<BannerApiResponse, BannerJsonModel>{

    @Inject
    public BannerApiResponseParser() {
        super();
    }

    @Override
    public Class<BannerApiResponse> getApiResponseType() {
        return BannerApiResponse.class;
    }

}
